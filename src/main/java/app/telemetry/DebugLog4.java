/*
 * Logging entry points with empty bodies, so calls produce no output.
 */
package app.telemetry;

public class DebugLog4 {
    public static String tag = "";

    public static final void logInfo(String msg) {
    }

    public static final void logDebug(String msg) {
    }
}
