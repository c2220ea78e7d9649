// Stand-in for the lamech push SDK's app info (kept in app.telemetry by the app's build), which no registry serves:
// the base address of the SDK's push server. Its real host is the SDK's own; here it is this machine unless set.
package app.telemetry;

public final class AppInfo {
    private static volatile String host = "http://localhost/";

    private AppInfo() {
    }

    public static String getHost() {
        return host;
    }

    public static void setHost(String baseUrl) {
        host = baseUrl;
    }
}
