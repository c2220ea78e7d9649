/*
 * Defines a keyed store of cached responses: put stores a CacheEntry under a key, get looks one up
 * by URL, and clear empties the store.
 */
package app.telemetry;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface Cache2 {

    CacheEntry get(String url);

    void clear();

    void put(String key, CacheEntry cacheEntry);

    class CacheEntry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        public long ttl;
        public long softTtl;
        public List<HttpHeader> headers;
        public Map<String, String> extraHeaders = Collections.emptyMap();
        public int statusCode;

        /**
         * Soft and hard expiry are separate deadlines in epoch milliseconds, compared with
         * System.currentTimeMillis; an entry counts as expired only once its deadline is strictly
         * earlier than now.
         */
        public boolean isSoftExpired() {
            return this.softTtl < System.currentTimeMillis();
        }

        public boolean isExpired() {
            return this.ttl < System.currentTimeMillis();
        }
    }
}
