/*
 * Holds three fixed keys decoded once at class load, plus a log tag equal to the simple class
 * name.
 */
package app.telemetry;

public class Constants {

    public static final String KEY_PRIMARY = StringDecryptor.decode("");

    public static final String KEY_SECONDARY = StringDecryptor.decode("");

    public static final String KEY_TERTIARY = StringDecryptor.decode("");

    public static final String TAG = Constants.class.getSimpleName();

}
