/*
 * Fallback EnvironmentConfig: each lookup that takes a default returns that default unchanged, the
 * getters without arguments return an empty string, and reportUsage discards its input. Keys are
 * never read, so any key, even null, yields the default.
 */
package app.telemetry;

/**
 * 未设置配置时：各项取默认值
 */
public class DefaultEnvironmentConfig implements EnvironmentConfig {
    @Override
    public String getString(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public String getValue() {
        return "";
    }

    @Override
    public String getValue(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getChannelId() {
        return "";
    }

    @Override
    public String getConfig(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public void reportUsage(String category, String action, java.util.Map<String, Object> content) {
        // no reporter is set: the usage goes nowhere
    }
}
