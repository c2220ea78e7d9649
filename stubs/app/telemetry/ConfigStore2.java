// Stand-in for the metis sampling SDK's config store (app.telemetry.ConfigStore2), which no file declares and no
// registry serves: it keeps the sampling ratio and the ratio buckets (as JSON) that the server's answer sets.
package app.telemetry;

public final class ConfigStore2 {
    private static final ConfigStore2 INSTANCE = new ConfigStore2();

    private float ratio;
    private String buckets;

    public static ConfigStore2 getInstance() {
        return INSTANCE;
    }

    public synchronized void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public synchronized void setBuckets(String buckets) {
        this.buckets = buckets;
    }
}
