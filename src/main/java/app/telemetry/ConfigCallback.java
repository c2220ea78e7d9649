package app.telemetry;

/** The config host's callback: the app's config it answers from. */
public class ConfigCallback {
    private final AppConfig config;

    public ConfigCallback(AppConfig config) {
        this.config = config;
    }

    public AppConfig getConfig() {
        return config;
    }
}
