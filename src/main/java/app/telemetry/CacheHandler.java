/*
 * Decides whether a registered cache should serve a URL and extras.
 */
package app.telemetry;

import java.util.Map;

public interface CacheHandler {
    public boolean handleCache(String url, Map<String, String> extra);
}
