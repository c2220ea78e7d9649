/*
 * Exposes one mutable preferences key, decoded once when the class loads.
 */
package app.telemetry;

public class PrefConfig {
    public static String key = StringDecryptor.decode("");
}
