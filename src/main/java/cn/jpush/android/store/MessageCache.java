/*
 * Keeps an insertion-ordered, size-capped map of cached messages, saves it as one JSON object, and
 * reports each addition, update and removal to subclasses through abstract callbacks. The
 * constructor loads the saved file, or older serialized data chosen by a stored version code, then
 * drops expired entries and trims to the size limit. add, update and remove each change the map,
 * fire the matching callback and call refresh, which saves and then calls onEmpty or onNotEmpty.
 * dispatch passes a message on either as a reported event or through its notice.
 */
package cn.jpush.android.store;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.api.ReportCallBack;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.util.f;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * Every public method relies on cache being non-null, which loadCache guarantees by falling back
 * to an empty map.
 */
public abstract class MessageCache {

    protected LinkedHashMap<String, CachedMessage> cache;
    /**
     * The 100 initializer is replaced in the constructor before the cache is loaded.
     */
    protected int maxSize = 100;
    protected Context appContext;

    /**
     * loadCache runs before trim, so trimming sees entries that are already migrated and filtered
     * for expiry. trim does not save. Callbacks fired here run before the subclass constructor
     * body, so subclass fields still hold their defaults.
     */
    public MessageCache(Context context) {
        appContext = context.getApplicationContext();

        maxSize = cn.jpush.android.cache.a.e(context, 10);
        loadCache(context);
        trim(maxSize);
    }


    /**
     * Prefers the newer file; otherwise the stored version code picks the older data: 325 takes
     * the notice-conversion branch, 340 the direct cast, and 317 or 350 loads nothing. An
     * exception is logged and skips the version write. A null result becomes an empty map before
     * expired entries are dropped.
     */
    private void loadCache(Context context) {
        try {
            File newerCacheFile = cn.jpush.android.t.c.a(context, StringDecryptor.decode(""));
            if (newerCacheFile != null && newerCacheFile.exists()) {
                cache = readFile(context);
            } else {
                int cacheVer = Sp.get(context, Key.PushVerCode()).intValue();
                if (cacheVer >= 318) {
                    // versions 318~330: serialized notices, converted and saved in the current format
                    if (cacheVer <= 330) {
                        @SuppressWarnings("unchecked")
                        Map<String, cn.jpush.android.d.d> o = (LinkedHashMap<String, cn.jpush.android.d.d>) cn.jpush.android.t.c.a(cn.jpush.android.t.c.a(context, StringDecryptor.decode("")));
                        if (o != null && !o.isEmpty()) {
                            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + o);
                            LinkedHashMap<String, CachedMessage> d = new LinkedHashMap<>();
                            for (Map.Entry<String, cn.jpush.android.d.d> e : o.entrySet()) {
                                CachedMessage msg = fromNotice(e.getValue());
                                d.put(e.getKey(), msg);
                            }

                            if (!d.isEmpty()) {
                                cache = d;
                                save();
                            }
                        }
                    }
                    // versions 331~349: serialized messages
                    else if (cacheVer > 330 && cacheVer < 350) {
                        @SuppressWarnings("unchecked")
                        LinkedHashMap<String, CachedMessage> messages = (LinkedHashMap<String, CachedMessage>) cn.jpush.android.t.c.a(cn.jpush.android.t.c.a(context, StringDecryptor.decode("")));
                        // The deserialized map is used as is, without conversion or save; a null
                        // result falls through to the empty-map fallback.
                        cache = messages;
                    }

                }
            }
            // Reached only when nothing above threw; it overwrites the version key that the
            // older-data branches read.
            Sp.set(context, Key.PushVerCode().set(cn.jpush.android.l.a.a));
        } catch (Throwable e) {
            Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        }

        if (cache == null) {
            cache = new LinkedHashMap<>();
        }

        // Runs on every load, including one from the newer file, and saves only if something was
        // dropped.
        removeExpired();
        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + cache.size());
    }

    /**
     * Copies eight fields only: title, pushId and notice stay null, and msgType stays 0 rather
     * than the parse default of 1.
     */
    private static CachedMessage fromNotice(cn.jpush.android.d.d notice) {
        CachedMessage msg = new CachedMessage();
        msg.cacheKey = notice.Z;
        msg.msgId = notice.aa;
        msg.content = notice.ab;
        msg.hasWindow = notice.ac;
        msg.expireSec = notice.ae;
        msg.longitude = notice.af;
        msg.latitude = notice.ag;
        msg.extraData = notice.ah;
        return msg;
    }

    /**
     * Sends the cacheKey with code 26 and, only when that call returns a JSONObject, reports it
     * again with code 15, whose callback only logs the result. Failures are logged, not rethrown.
     */
    private void sendEvent(Context context, CachedMessage msg) {
        try {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + msg.cacheKey);
            JSONObject data = new JSONObject();
            data.put(StringDecryptor.decode(""), msg.cacheKey);
            Object result = JCoreManager.onEvent(null, null, 26, null, null, data, StringDecryptor.decode(""));
            if (result instanceof JSONObject) {
                JCoreManager.onEvent(context, StringDecryptor.decode(""), 15, null, null, data, new ReportCallBack() {
                    @Override
                    public void onFinish(int i) {
                        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + i);
                    }
                });
            }
        } catch (Throwable e) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        }
    }

    protected void onEmpty() {

    }

    /**
     * From update both arguments are the same, already changed instance; from add they are the
     * replaced record and its replacement.
     */
    protected abstract void onUpdated(CachedMessage old, CachedMessage newMsg);

    protected abstract void onAdded(CachedMessage message);

    /**
     * Called on every removal path (remove, update, add, trim, expiry); trim calls it before
     * unlinking the entry, the others after.
     */
    protected abstract void onRemoved(CachedMessage message);

    public void onNotEmpty() {

    }

    /**
     * Applies the new limit at once, but does not save, so the stored file changes only at the
     * next save.
     */
    public void setMaxSize(int maxSize) {
        cn.jpush.android.cache.a.d(appContext, maxSize);
        this.maxSize = maxSize;
        trim(maxSize);
    }

    public void onTick(long currentSec) {

    }

    /**
     * Evicts from the front of the map, the oldest insertion for maps built here, until at most
     * maxSize remain: 12 entries with maxSize 10 lose the first two. A null value is removed
     * without a callback.
     */
    private void trim(int maxSize) {
        int size = cache.size();
        if (size > maxSize) {
            Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + size + StringDecryptor.decode("") + maxSize + StringDecryptor.decode(""));
            Iterator<CachedMessage> it = cache.values().iterator();
            int count = size;
            while (it.hasNext() && count > maxSize) {
                CachedMessage removed = it.next();
                if (removed != null) {
                    onRemoved(removed);
                }
                it.remove();
                count--;
            }
        }
    }

    /**
     * An entry with expireSec 0 is always dropped, and null values are kept.
     */
    private void removeExpired() {
        Iterator<Map.Entry<String, CachedMessage>> it = cache.entrySet().iterator();
        boolean removed = false;
        while (it.hasNext()) {
            CachedMessage msg = it.next().getValue();
            // expireSec is in seconds
            if (msg != null && (msg.expireSec * 1000) <= System.currentTimeMillis()) {
                removed = true;
                Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + msg.cacheKey + StringDecryptor.decode(""));
                it.remove();
                onRemoved(msg);
            }
        }
        if (removed) {
            save();
        }
    }

    /**
     * An empty key is ignored; a key that is not present only logs, with no callback or save.
     */
    public void remove(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }
        CachedMessage old = cache.remove(cacheKey);
        if (old != null) {
            onRemoved(old);
            refresh();
        } else {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + cacheKey + StringDecryptor.decode(""));
        }
    }

    public void update(String cacheKey, JSONObject data) {
        if (TextUtils.isEmpty(cacheKey) || data == null || data.length() == 0) {
            return;
        }

        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + cache.size());
        CachedMessage old = cache.get(cacheKey);
        if (old != null) {
            if (data.has(StringDecryptor.decode(""))) {
                // A present type that cannot be read as an int becomes 1, so it then matches only
                // stored type 1.
                int msgType = data.optInt(StringDecryptor.decode(""), 1);
                if (old.msgType != msgType) {
                    Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return;
                }
            }
            // Changed in place, so the key and the entry's position in the order stay the same.
            old.updateFrom(data);
            // A new expireSec in the past removes the entry instead of reporting an update.
            if (old.expireSec * 1000 <= System.currentTimeMillis()) {
                cache.remove(cacheKey);
                onRemoved(old);
            } else {
                onUpdated(old, old);
            }
            refresh();
        } else {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    /**
     * An empty or null map returns before anything is written, leaving any earlier content
     * unchanged. Write failures are only logged.
     */
    protected void save() {
        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));
        if (cache == null || cache.isEmpty()) {
            return;
        }

        try {
            File file = cn.jpush.android.t.c.a(appContext, StringDecryptor.decode(""));
            JSONObject json = new JSONObject();
            for (Map.Entry<String, CachedMessage> entry : cache.entrySet()) {
                CachedMessage msg = entry.getValue();
                // JSONObject.put with a null value removes the key, so a record whose toJson
                // failed is left out.
                json.put(entry.getKey(), msg.toJson());
            }
            cn.jpush.android.t.c.a(file.getAbsolutePath(), json.toString());
        } catch (Throwable throwable) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + throwable.getMessage());
        }
    }

    /**
     * Returns null only for a null context; otherwise it returns a map, which is empty when the
     * file is missing. A failure part way through keeps the entries read so far.
     */
    private LinkedHashMap<String, CachedMessage> readFile(Context context) {
        if (context == null) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }

        LinkedHashMap<String, CachedMessage> cache = new LinkedHashMap<>();
        FileInputStream fis = null;

        try {
            File cacheFile = cn.jpush.android.t.c.a(context, StringDecryptor.decode(""));
            if (cacheFile.exists()) {
                fis = new FileInputStream(cacheFile);
                byte[] data = f.a(fis);
                JSONObject json = new JSONObject(new String(data));
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String cacheKey = keys.next();
                    CachedMessage msg = CachedMessage.parseWithContext(context, json.getJSONObject(cacheKey));
                    if (msg != null) {
                        // Entries are keyed by the parsed cacheKey, not by the JSON key, and
                        // records that fail to parse are skipped.
                        cache.put(msg.cacheKey, msg);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        } finally {
            f.a((Closeable) fis);
        }
        return cache;
    }

    /**
     * Always saves first, then fires exactly one of onEmpty or onNotEmpty based on the remaining
     * size.
     */
    private void refresh() {
        save();
        if (cache.size() == 0) {
            onEmpty();
        } else {
            onNotEmpty();
        }
    }


    /**
     * msgId 0, the parse default, passes; only -1 is refused, and coordinates left at the 200
     * default fail.
     */
    private boolean isValid(CachedMessage msg) {
        if (msg == null || TextUtils.isEmpty(msg.cacheKey) || msg.msgId == -1 || msg.latitude < -90 || msg.latitude > 90 || msg.longitude < -180 || msg.longitude > 180) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        return true;
    }

    /**
     * An existing key is replaced or, if the incoming copy is already expired, removed. A new key
     * is added only if not expired, after trimming to make room. Every path except an expired new
     * key and an invalid message ends in refresh.
     */
    public void add(CachedMessage msg) {
        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + cache.size());
        if (!isValid(msg)) {
            return;
        }
        CachedMessage old = cache.get(msg.cacheKey);
        long millis = msg.expireSec * 1000;
        if (old != null) {
            if (millis <= System.currentTimeMillis()) {
                cache.remove(msg.cacheKey);
                onRemoved(old);
            } else {
                // The local fields from the old record carry over, and put on an existing key
                // keeps its position in the order.
                msg.copyFrom(old);
                cache.put(msg.cacheKey, msg);
                onUpdated(old, msg);
            }
        } else {
            if (millis <= System.currentTimeMillis()) {
                Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + msg.cacheKey + StringDecryptor.decode(""));
                return;
            }
            // Leaves one free slot: with maxSize 10 and 10 entries, the oldest is evicted and the
            // map returns to 10.
            trim(maxSize - 1);
            cache.put(msg.cacheKey, msg);
            onAdded(msg);
        }
        refresh();
    }

    /**
     * A null message does nothing; without a notice, a message whose type is not 2 only logs a
     * warning. Failures are logged.
     */
    protected void dispatch(CachedMessage msg) {
        try {
            if (msg != null) {
                if (msg.msgType == 2) {
                    sendEvent(appContext, msg);
                } else if (msg.notice != null) {
                    cn.jpush.android.d.b.a(appContext, msg.notice);
                } else {
                    Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        } catch (Throwable t) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
        }
    }

}
