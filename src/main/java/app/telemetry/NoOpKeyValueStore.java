/*
 * Stores nothing: each read returns the caller's default, and each write is dropped.
 */
package app.telemetry;

/**
 * 未设置存储时：不存，读出默认值
 */
public class NoOpKeyValueStore implements KeyValueStore {
    @Override
    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    @Override
    public void putInt5(String key, int value) {
    }

    @Override
    public String getString(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public void putString4(String key, String value) {
    }
}
