/*
 * Resolves configuration values for download tasks by layering a per-task JSON object, parsed from
 * the task's extra string, over a shared remote settings object. refresh re-reads the root
 * settings from AppContextHolder and caches a disabled switch, a forced-key section and a local
 * flag section, and the static initializer runs it once. Instances are cached per task id in the
 * instances map and in a single lastUsed slot that is checked before any lock is taken. Typed
 * getters read the task's own object first unless the key is forced, and otherwise read the remote
 * object. Flag reads go through the own section, then the local section, then the caller's
 * fallback.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;
import com.ss.android.socialbase.downloader.m.h;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadSettings {
    /**
     * Per-task instances keyed by task id; every get, put, remove and values walk in this class is
     * done while synchronized on this map.
     */
    private static final h<Integer, DownloadSettings> instances = new h<>(8, 8);
    /**
     * Has a null own config, so its typed getters fall through to remoteConfig and its flag reads
     * go to localConfig; it is built before the static block runs, which is fine because the
     * constructor skips isForced when the config is null.
     */
    private static final DownloadSettings defaultInstance = new DownloadSettings(null);
    private static JSONObject remoteConfig;
    private static boolean disabled;
    private static JSONObject forcedConfig;
    private static JSONObject localConfig;
    private static Boolean localFlag;

    /**
     * One-entry cache read and written without the map lock, checked first by resolve and
     * getByJson.
     */
    private static DownloadSettings lastUsed;
    private final JSONObject ownConfig;
    private final JSONObject ownSection;
    private final Boolean ownFlag;
    /**
     * Set by resolve and bind to the last id the instance was fetched or bound under; one instance
     * shared by several ids keeps only the latest.
     */
    private int instanceId;

    static {
        refresh();
    }

    public static void refresh() {
        JSONObject root = AppContextHolder.getSettingsJson();
        // Compared by reference, so fields are re-derived only when a different object is
        // returned; a change made inside the same object is not picked up.
        if (remoteConfig != root) {
            remoteConfig = root;
            // A missing key reads as 0, so the switch is on only when the value is exactly 1.
            disabled = root.optInt(StringDecryptor.decode(""), 0) == 1;
            forcedConfig = root.optJSONObject(StringDecryptor.decode(""));
            JSONObject flags = root.optJSONObject(StringDecryptor.decode(""));
            Boolean flag = null;
            // localFlag stays null unless the section holds the key, which lets getFlagOr tell
            // "unset" apart from an explicit 0.
            if (flags != null && flags.has(StringDecryptor.decode(""))) {
                flag = flags.optInt(StringDecryptor.decode(""), 0) == 1;
            }
            // Replaces the local section wholesale, dropping any entries added earlier through
            // setLocalFlag.
            localConfig = flags;
            localFlag = flag;
        }
    }

    private DownloadSettings(JSONObject ownConfig) {
        this.ownConfig = ownConfig;
        JSONObject section = null;
        Boolean flag = null;
        // The own section and its flag are each taken only when their key is not forced; otherwise
        // they stay null and flag reads skip to the local section.
        if (ownConfig != null && !isForced(StringDecryptor.decode(""))) {
            section = ownConfig.optJSONObject(StringDecryptor.decode(""));
            if (section != null && section.has(StringDecryptor.decode("")) && !isForced(StringDecryptor.decode(""))) {
                flag = section.optInt(StringDecryptor.decode(""), 0) == 1;
            }
        }
        this.ownSection = section;
        this.ownFlag = flag;
    }

    /**
     * Creates the local section lazily and stores 1 or 0 so getFlagOr's "== 1" test reads the
     * value back; a JSONException from put is swallowed.
     */
    public static void setLocalFlag(String key, boolean value) {
        try {
            if (localConfig == null) {
                localConfig = new JSONObject();
            }
            localConfig.put(key, value ? 1 : 0);
        } catch (JSONException ignored) {
        }
    }

    public static DownloadSettings getDefault() {
        return defaultInstance;
    }

    public static DownloadSettings getById(int id) {
        return resolve(id, null);
    }

    @Deprecated
    public static DownloadSettings getByTask(DownloadInfo downloadInfo) {
        if (downloadInfo == null) return defaultInstance;
        return resolve(downloadInfo.getDownloadId(), downloadInfo);
    }

    /**
     * Checks lastUsed, then the map under lock, and builds a missing instance outside the lock, so
     * concurrent callers for one id can each build an instance and the later put replaces the
     * earlier one.
     */
    private static DownloadSettings resolve(int taskId, DownloadInfo downloadInfo) {
        DownloadSettings cached = lastUsed;
        if (cached != null && cached.instanceId == taskId) {
            return cached;
        }
        DownloadSettings instance;
        synchronized (instances) {
            instance = instances.get(taskId);
        }
        if (instance == null) {
            // Without task data, the task is loaded by id through ConfigBuilder2 in createForId.
            instance = downloadInfo == null ? createForId(taskId) : createFromTask(downloadInfo);
            synchronized (instances) {
                instances.put(taskId, instance);
            }
        }
        // Stamped so the next lookup for the same id hits the lastUsed fast path.
        instance.instanceId = taskId;
        lastUsed = instance;
        return instance;
    }

    public boolean getFlag(String key) {
        return getFlagOr(key, false);
    }

    /**
     * A present own section shadows the local section even for keys it lacks, via ownFlag: with
     * ownSection {"a":1} and ownFlag true, getFlagOr("b", false) returns true even if localConfig
     * holds "b":0.
     */
    public boolean getFlagOr(String key, boolean fallback) {
        if (ownSection != null && !isForced(key)) {
            if (ownSection.has(key)) {
                // Only the value 1 counts as true; 0 or 2 both give false.
                return ownSection.optInt(key, fallback ? 1 : 0) == 1;
            }
            if (ownFlag != null) {
                return ownFlag;
            }
        }
        if (localConfig != null) {
            if (localConfig.has(key)) {
                return localConfig.optInt(key, fallback ? 1 : 0) == 1;
            }
            if (localFlag != null) {
                return localFlag;
            }
        }
        return fallback;
    }

    public int getInt(String key, int fallback) {
        // Example: own {"retry":3}, remote {"retry":5}; getInt("retry", 0) returns 3, or 5 once
        // the forced section holds "retry":1. remoteConfig has to be non-null here.
        if (ownConfig != null && ownConfig.has(key) && !isForced(key)) return ownConfig.optInt(key, fallback);
        return remoteConfig.optInt(key, fallback);
    }

    public long getLong(String key, long fallback) {
        if (ownConfig != null && ownConfig.has(key) && !isForced(key)) return ownConfig.optLong(key, fallback);
        return remoteConfig.optLong(key, fallback);
    }

    public double getDouble(String key, double fallback) {
        if (ownConfig != null && ownConfig.has(key) && !isForced(key)) return ownConfig.optDouble(key, fallback);
        return remoteConfig.optDouble(key, fallback);
    }

    public boolean getBoolean(String key) {
        return getBooleanOr(key, false);
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        if (ownConfig != null && ownConfig.has(key) && !isForced(key)) return ownConfig.optBoolean(key, fallback);
        return remoteConfig.optBoolean(key, fallback);
    }

    public String getString(String key) {
        return getStringOr(key, "");
    }

    public String getStringOr(String key, String fallback) {
        if (ownConfig != null && ownConfig.has(key) && !isForced(key)) return ownConfig.optString(key, fallback);
        return remoteConfig.optString(key, fallback);
    }

    public JSONObject getJsonObject(String key) {
        // If the own object has the key with a non-object value, null is returned without falling
        // back to remoteConfig.
        if (ownConfig != null && ownConfig.has(key) && !isForced(key)) return ownConfig.optJSONObject(key);
        return remoteConfig.optJSONObject(key);
    }

    public JSONArray getJsonArray(String key) {
        if (ownConfig != null && ownConfig.has(key) && !isForced(key)) return ownConfig.optJSONArray(key);
        return remoteConfig.optJSONArray(key);
    }

    // A key marked in the forced section always ignores per-task values.
    public static boolean isForced(String key) {
        return forcedConfig != null && forcedConfig.optInt(key, 0) == 1;
    }

    /**
     * Matches by object identity, not content; an instance created here goes into lastUsed only
     * and is not added to the instances map.
     */
    public static DownloadSettings getByJson(JSONObject json) {
        if (json == null || json == remoteConfig || disabled) return defaultInstance;

        DownloadSettings cached = lastUsed;
        if (cached != null && cached.ownConfig == json) return cached;

        synchronized (instances) {
            for (DownloadSettings s : instances.values()) {
                if (s.ownConfig == json) {
                    lastUsed = s;
                    return s;
                }
            }
        }

        DownloadSettings created = new DownloadSettings(json);
        lastUsed = created;
        return created;
    }

    /**
     * Same identity lookup as getByJson but done entirely under the map lock, and the result is
     * registered under taskId, so an instance found by identity is shared with its earlier id.
     */
    public static void bind(int taskId, JSONObject json) {
        if (json == null || json == remoteConfig || disabled) return;
        synchronized (instances) {
            DownloadSettings cached = lastUsed;
            DownloadSettings target;
            if (cached != null && cached.ownConfig == json) {
                target = cached;
            } else {
                DownloadSettings found = null;
                for (DownloadSettings s : instances.values()) {
                    if (s.ownConfig == json) {
                        found = s;
                        break;
                    }
                }
                if (found != null) {
                    target = found;
                } else {
                    target = new DownloadSettings(json);
                }
                lastUsed = target;
            }
            target.instanceId = taskId;
            // Replaces any instance previously stored for this id.
            instances.put(taskId, target);
        }
    }

    public static void remove(int taskId) {
        DownloadSettings cached = lastUsed;
        // Clearing lastUsed keeps resolve from handing back the removed instance through its fast
        // path.
        if (cached != null && cached.instanceId == taskId) {
            lastUsed = null;
        }
        synchronized (instances) {
            instances.remove(taskId);
        }
    }

    private static DownloadSettings createForId(int taskId) {
        // With no app context or no task stored for the id, the default instance is returned.
        if (disabled) return defaultInstance;
        Context context = AppContextHolder.getAppContext();
        if (context != null) {
            ConfigBuilder2 factory = ConfigBuilder2.getInstance(context);
            DownloadInfo task = factory.getDownloadInfo(taskId);
            if (task != null) return createFromTask(task);
        }
        return defaultInstance;
    }

    private static DownloadSettings createFromTask(DownloadInfo task) {
        if (disabled) return defaultInstance;
        try {
            String json = task.getExtraString();
            // An empty extra string, or one that fails to parse (caught below), yields the default
            // instance.
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                return new DownloadSettings(obj);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return defaultInstance;
    }
}
