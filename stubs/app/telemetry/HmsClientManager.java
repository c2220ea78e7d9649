// Stand-in for Huawei HMS SDK's client manager (kept in app.telemetry by the app's build), which no registry serves:
// the HMS SDK version the app was built with (the number the push channel check logs beside it).
package app.telemetry;

public final class HmsClientManager {
    public static final int sdkVersion = 20603301;

    private HmsClientManager() {
    }
}
