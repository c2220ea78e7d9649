/*
 * Chooses the API base URL and path from one shared static mode. Modes 0, 2 and 3 each map to a
 * decoded string. Any other value, including the initial 255, gives an empty string.
 */
package app.telemetry;

public class Endpoints {
    public static int mode = 255;

    public static String getApiUrl() {
        String str;
        switch (mode) {
            default:
                str = "";
                break;
            case 0:
                str = StringDecryptor.decode("");
                break;
            case 2:
                str = StringDecryptor.decode("");
                break;
            case 3:
                str = StringDecryptor.decode("");
                break;
        }
        return str;
    }

    public static String getApiPath() {
        String str;
        switch (mode) {
            default:
                str = "";
                break;
            case 0:
                str = StringDecryptor.decode("");
                break;
            case 2:
                str = StringDecryptor.decode("");
                break;
            case 3:
                str = StringDecryptor.decode("");
                break;
        }
        return str;
    }

    /**
     * Both getApiUrl and getApiPath switch on this field, so one call changes the URL and the path
     * together.
     */
    public static synchronized void setMode(int mode) {
        Endpoints.mode = mode;
    }
}
