/* Part of the SDK server stand-in (see SdkServer): the endpoints of this area. */
package sdkserver;

class NoticeRoutes {
    static void register(SdkServer s) {
    }
}
