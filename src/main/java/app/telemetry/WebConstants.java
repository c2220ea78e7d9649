/*
 * Three string keys decoded at class load, plus a global debug flag that starts false.
 */
package app.telemetry;

public class WebConstants {
    public static final String keyMain = StringDecryptor.decode("");
    public static final String keyAlt = StringDecryptor.decode("");
    public static final String keyExtra = StringDecryptor.decode("");

    /**
     * Not final, so any code can switch it at runtime.
     */
    public static boolean debugEnabled = false;
}
