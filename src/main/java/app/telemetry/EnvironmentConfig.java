/*
 * Read access to the push setup's channel, token and keyed string values, where each keyed lookup
 * takes a default value, plus one usage-report call.
 */
package app.telemetry;

/**
 * 推送环境配置：渠道、令牌与键值
 */
public interface EnvironmentConfig {
    String getString(String key, String defaultValue);

    String getValue();

    String getValue(String key, String defaultValue);

    String getToken();

    String getChannelId();

    String getConfig(String key, String defaultValue);

    void reportUsage(String category, String action, java.util.Map<String, Object> content);
}
