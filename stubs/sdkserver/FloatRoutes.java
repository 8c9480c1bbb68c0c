/* Part of the SDK server stand-in (see SdkServer): the endpoints of this area. */
package sdkserver;

class FloatRoutes {
    static void register(SdkServer s) {
    }
}
