// Stand-in for JPush core's small value cache (cn.jiguang.alarm.CacheEntry), which no registry serves: it keeps
// the values saved under their keys for the process.
package cn.jiguang.alarm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class CacheEntry {
    private static final CacheEntry INSTANCE = new CacheEntry();
    private final Map<String, Object> values = new HashMap<String, Object>();

    public static CacheEntry getInstance() {
        return INSTANCE;
    }

    public synchronized void save(Context context, String key, Object value) {
        values.put(key, value);
    }
}
