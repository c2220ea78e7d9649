package app.telemetry;

public class Constants {

    public static final String KEY_PRIMARY = StringCipher.decode("");

    public static final String KEY_SECONDARY = StringCipher.decode("");

    public static final String KEY_TERTIARY = StringCipher.decode("");

    public static final String TAG = Constants.class.getSimpleName();

}
