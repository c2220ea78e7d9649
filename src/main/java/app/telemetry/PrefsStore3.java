/*
 * Contract for storing float and long values by string key, with no default-value parameters.
 */
package app.telemetry;

/**
 * Key-value 存储
 */
public interface PrefsStore3 {

    float getFloat(String key);

    long getLong(String key);

    void putFloat(String key, float value);

    void putLong(String key, long value);

}
