package app.telemetry;

public class PrefConfig {
    public static String key = StringCipher.decode("");
}
