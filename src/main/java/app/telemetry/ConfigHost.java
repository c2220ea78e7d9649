package app.telemetry;

/** The mediation hub's cache host once the app's config is in place: it holds the callback that reads that config. */
public class ConfigHost implements CacheHost {
    private ConfigCallback callback;

    public void setCallback(ConfigCallback callback) {
        this.callback = callback;
    }

    public ConfigCallback getCallback() {
        return callback;
    }
}
