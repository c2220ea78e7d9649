/*
 * Holds the one ApiConfig for the whole process, which RetrofitFactory reads. setConfig must run
 * before any repository creates its Retrofit, because loadConfig throws while this field is still
 * null.
 */
package app.telemetry;

public final class ConfigHolder {
    private static ApiConfig config;
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    private ConfigHolder() {
    }

    public static final ApiConfig getConfig() {
        return config;
    }

    public static final void setConfig(ApiConfig apiConfig) {
        config = apiConfig;
    }

    /**
     * Returns false when no config or no base URL is set; otherwise it does a case-sensitive
     * substring test of the base URL against a decoded marker.
     */
    public final boolean isBaseUrlMatched() {
        ApiConfig apiConfig = config;
        boolean matched = false;
        if (apiConfig != null) {
            String baseUrl = apiConfig.getBaseUrl();
            if (baseUrl != null) {
                matched = StringUtils3.contains$default((CharSequence) baseUrl, (CharSequence) StringDecryptor.decode(""), false, 2, null);
            }
        }
        return matched;
    }
}
