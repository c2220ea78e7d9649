// Stand-in for Taobao's network SDK (anetwork.channel.cache.Cache), which no file declares and no registry serves: the response cache and its entry.
package anetwork.channel.cache;

import java.util.List;
import java.util.Map;

public interface Cache {
    Entry get(String key);

    void put(String key, Entry entry);

    void remove(String key);

    void clear();

    class Entry {
        public byte[] data = new byte[0];
        public String etag;
        public long ttl;
        public long serverDate;
        public long lastModified;
        public Map<String, List<String>> responseHeaders;

        public boolean isFresh() {
            return System.currentTimeMillis() <= ttl;
        }
    }
}
