/* Part of the SDK server stand-in (see SdkServer): the endpoints of this area. */
package sdkserver;

class CoreRoutes {
    static void register(SdkServer s) {
    }
}
