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
}
