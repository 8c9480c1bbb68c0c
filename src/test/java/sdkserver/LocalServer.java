package sdkserver;

/**
 * The one server stand-in of a test run. Started before any client class loads (call get() from
 * a @BeforeClass), it points the client's URLs at itself through the "sdk.server" property.
 */
public final class LocalServer {
    private static SdkServer server;

    public static synchronized SdkServer get() {
        if (server == null) {
            try {
                server = SdkServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(SdkServer.PROPERTY, server.url());
        }
        return server;
    }
}
