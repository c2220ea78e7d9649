/*
 * Reads and writes int and string values by key, each read taking a default for an absent key.
 */
package app.telemetry;

/**
 * 推送的键值存储
 */
public interface KeyValueStore {
    int getInt(String key, int defaultValue);

    void putInt5(String key, int value);

    String getString(String key, String defaultValue);

    void putString4(String key, String value);
}
