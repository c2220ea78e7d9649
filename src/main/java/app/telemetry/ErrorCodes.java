/*
 * Holds decoded constants and server addresses read at class load, plus a check that classifies an
 * error code as a network error.
 */
package app.telemetry;

public class ErrorCodes {
    private static final String PREF_KEY_A = StringDecryptor.decode("");
    private static final String PREF_KEY_B = StringDecryptor.decode("");
    public static final String MARK_TEXT = StringDecryptor.decode("");

    private static final String HOST_NAME = ServerLocator.getServerAddress2();
    private static final String HOST_PATH = ServerLocator.getCdnAddress();

    public static boolean isNetworkError(int errorCode) {
        // True only for 500, 404, 501 and 0; any other code, such as 503, gives false.
        return errorCode == 500 || errorCode == 404 || errorCode == 501 || errorCode == 0;
    }
}
