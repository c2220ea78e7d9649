/*
 * Wraps the SDK's InitConfig and three SharedPreferences handles, each opened by a decoded name,
 * so other classes read app settings, remote config and A/B data through one object. The app
 * identity getters mostly pass straight through to InitConfig, and the rest read or write
 * preference keys. saveRemoteConfig keeps the whole server response in a volatile field and checks
 * each numeric field before writing it to disk. A/B settings are parsed lazily into the abConfig
 * cache by getAbConfig. updateAbConfig clears that cache so the next getAbConfig call parses
 * preferences again.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.embedapplog.InitConfig;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置存储管理类
 * 负责管理应用的各种配置信息，包括：
 * 1. 基本应用信息（appId、渠道、版本等）
 * 2. 设备信息（IMEI、UDID等）
 * 3. AB测试配置
 * 4. 远程配置
 * 5. 本地存储的配置数据
 */
public class ConfigStore {
    private final Context context;              // 应用上下文
    private final InitConfig initConfig;        // 初始化配置
    private final SharedPreferences configPrefs; // 配置存储
    private final SharedPreferences abPrefs;     // AB测试存储
    private final SharedPreferences userPrefs;   // 用户偏好存储
    /**
     * Assigned only by saveRemoteConfig and never loaded from preferences, so it stays null until
     * a config has been saved in this process.
     */
    private volatile JSONObject remoteConfig;    // 远程配置缓存
    /**
     * Null means not parsed yet. getAbConfig fills it and updateAbConfig resets it to null.
     * Volatile so a thread reading outside the lock sees the published reference.
     */
    private volatile JSONObject abConfig;        // AB测试配置缓存

    /**
     * 构造函数
     *
     * @param context 应用上下文
     * @param initConfig 初始化配置对象
     */
    public ConfigStore(Context context, InitConfig initConfig) {
        this.context = context;
        this.initConfig = initConfig;
        // 初始化三个不同用途的SharedPreferences
        this.configPrefs = context.getSharedPreferences(StringDecryptor.decode(""), 0);
        this.abPrefs = this.context.getSharedPreferences(StringDecryptor.decode(""), 0);
        this.userPrefs = this.context.getSharedPreferences(StringDecryptor.decode(""), 0);
    }

    // 获取阿里云UDID
    String getAliyunUdid() {
        return initConfig.getAliyunUdid();
    }

    public String getStoredValue() {
        return this.userPrefs.getString(StringDecryptor.decode(""), "");
    }

    public int getStoredInt() {
        return this.userPrefs.getInt(StringDecryptor.decode(""), 0);
    }

    /**
     * Both values go through one editor, so one apply stores them together, asynchronously.
     */
    public void saveStringAndInt(String str, int i) {
        this.userPrefs.edit().putString(StringDecryptor.decode(""), str).putInt(StringDecryptor.decode(""), i).apply();
    }

    // 获取配置 SharedPreferences
    public SharedPreferences getUserPrefs() {
        // Returns configPrefs, not userPrefs, so callers such as ExtraParamsFiller receive the
        // config preferences.
        return this.configPrefs;
    }

    public boolean isPlayEnable() {
        return this.initConfig.isPlayEnable();
    }

    // ========== 远程配置相关方法 ==========
    public JSONObject getRemoteConfig() {
        return this.remoteConfig;
    }

    public void saveRemoteConfig(JSONObject jSONObject) {
        if (Logger2.debugEnabled) {
            Logger2.debug(StringDecryptor.decode("") + jSONObject.toString(), null);
        }
        // Cached before the preference writes, so getRemoteConfig returns the new object even
        // while apply is still writing to disk.
        this.remoteConfig = jSONObject;
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = this.configPrefs.edit();
        // Each numeric field is range-checked. A value from 1 to 604800 (seven days' worth of
        // seconds) is stored multiplied by 1000, so 60 becomes 60000. A missing, zero, negative or
        // larger value removes the key, and readers then get their getter default.
        long optInt = jSONObject.optInt(StringDecryptor.decode(""), 0);
        if (optInt <= 0 || optInt > 604800) {
            edit.remove(StringDecryptor.decode(""));
        } else {
            edit.putLong(StringDecryptor.decode(""), 1000 * optInt);
        }
        long optInt2 = jSONObject.optInt(StringDecryptor.decode(""), 0);
        if (optInt2 <= 0 || optInt2 > 604800) {
            edit.remove(StringDecryptor.decode(""));
        } else {
            edit.putLong(StringDecryptor.decode(""), optInt2 * 1000);
        }
        // Unlike its neighbours, this field is stored as an int without scaling by 1000.
        int optInt3 = jSONObject.optInt(StringDecryptor.decode(""), 0);
        if (optInt3 <= 0 || optInt3 > 604800) {
            edit.remove(StringDecryptor.decode(""));
        } else {
            edit.putInt(StringDecryptor.decode(""), optInt3);
        }
        long optInt4 = jSONObject.optInt(StringDecryptor.decode(""), 0);
        // The lower bound here is 20, not 0, so values 1 to 20 also clear the key. For example, 30
        // is stored as 30000.
        if (optInt4 <= 20 || optInt4 > 604800) {
            edit.remove(StringDecryptor.decode(""));
        } else {
            edit.putLong(StringDecryptor.decode(""), optInt4 * 1000);
        }
        // optBoolean defaults to true, so a response without this field turns it on. The same
        // value is copied to Logger2.verboseEnabled right away.
        boolean optBoolean = jSONObject.optBoolean(StringDecryptor.decode(""), true);
        if (optBoolean) {
            edit.putBoolean(StringDecryptor.decode(""), true);
        } else {
            edit.remove(StringDecryptor.decode(""));
        }
        Logger2.verboseEnabled = optBoolean;
        // This flag defaults to false. Only an explicit true is stored; anything else removes the
        // key.
        if (jSONObject.optBoolean(StringDecryptor.decode(""), false)) {
            edit.putBoolean(StringDecryptor.decode(""), true);
        } else {
            edit.remove(StringDecryptor.decode(""));
        }
        int optInt5 = jSONObject.optInt(StringDecryptor.decode(""), 0);
        // Accepts 1 to 100 inclusive. For example, 50 is stored and activates SessionCounter,
        // while 0 or 101 removes the key and deactivates it.
        if (optInt5 > 0 && optInt5 <= 100) {
            edit.putInt(StringDecryptor.decode(""), optInt5);
            SessionCounter.setActive(true);
        } else {
            edit.remove(StringDecryptor.decode(""));
            SessionCounter.setActive(false);
        }
        // Records when this config was saved. The single apply below commits every edit above in
        // one batch.
        edit.putLong(StringDecryptor.decode(""), currentTimeMillis);
        edit.apply();
    }

    public long getStoredLong() {
        return this.configPrefs.getLong(StringDecryptor.decode(""), 0);
    }

    public int getConfigInt() {
        return this.configPrefs.getInt(StringDecryptor.decode(""), 0);
    }

    // ==================== 应用基本信息获取方法 ====================
    public String getAid() {
        return this.initConfig.getAid();
    }

    String getChannel() {
        return this.initConfig.getChannel();
    }

    String getGoogleAid() {
        return this.initConfig.getGoogleAid();
    }

    String getLanguage() {
        return this.initConfig.getLanguage();
    }

    String getRegion() {
        return this.initConfig.getRegion();
    }

    void saveAbConfig(JSONObject jSONObject) {
        SharedPreferences.Editor edit = this.abPrefs.edit();
        // A null object is written as an empty string instead of removing the key.
        edit.putString(StringDecryptor.decode(""), jSONObject != null
                ? jSONObject.toString()
                : "");
        edit.apply();
    }

    String getAbString() {
        return this.abPrefs.getString(StringDecryptor.decode(""), null);
    }

    void saveAbGroup(String str) {
        this.abPrefs.edit().putString(StringDecryptor.decode(""), str).apply();
    }

    String getAbStringOrEmpty() {
        return this.abPrefs.getString(StringDecryptor.decode(""), "");
    }

    void saveAbVersion(String str) {
        this.abPrefs.edit().putString(StringDecryptor.decode(""), str).apply();
    }

    String getAbStringNullable() {
        return this.abPrefs.getString(StringDecryptor.decode(""), null);
    }

    public boolean checkProcess() {
        // 0 means the flag is not decided yet. Only then is the process name looked up, and
        // setProcess gets whether that name lacks the decoded marker.
        if (initConfig.getProcess() == 0) {
            String processName = MiscUtils.getProcessName(context);
            initConfig.setProcess(!processName.contains(StringDecryptor.decode("")));
        }
        // Only 1 counts as true; any other value yields false.
        return initConfig.getProcess() == 1;
    }

    public void setTimestamp(long j) {
    }

    public void setFilters(HashSet<String> hashSet, HashSet<String> hashSet2) {
    }

    public boolean isValid(ArrayList<DataRecord> arrayList) {
        return true;
    }

    public long getConfigLong() {
        return this.configPrefs.getLong(StringDecryptor.decode(""), 0);
    }

    void updateAbConfig(JSONObject jSONObject) {
        // jSONObject must be non-null, because toString is called on it here and again below.
        Logger2.debug(StringDecryptor.decode("") + jSONObject.toString(), null);
        SharedPreferences.Editor edit = this.abPrefs.edit();
        edit.putString(StringDecryptor.decode(""), jSONObject.toString());
        edit.apply();
        // Dropping the cache makes the next getAbConfig call parse preferences again.
        this.abConfig = null;
    }

    // 获取AB测试版本
    public String getAbVersion() {
        // A non-empty value from InitConfig wins. Otherwise the stored value is returned, or null
        // if none was saved.
        if (!TextUtils.isEmpty(this.initConfig.getAbVersion())) {
            return this.initConfig.getAbVersion();
        }
        return this.abPrefs.getString(StringDecryptor.decode(""), null);
    }

    // 获取AB测试配置JSON对象
    public JSONObject getAbConfig() {
        // Reads the volatile field once into a local, so the common path takes no lock.
        JSONObject jSONObject = abConfig;
        if (jSONObject == null) {
            synchronized (this) {
                JSONObject jSONObject2 = null;
                try {
                    // The stored string is parsed only when hasStoredConfig's flag is set. If the
                    // flag is unset or parsing throws JSONException, the cache becomes an empty
                    // object, so this method never returns null.
                    if (hasStoredConfig()) {
                        jSONObject2 = new JSONObject(this.abPrefs.getString(StringDecryptor.decode(""), ""));
                    }
                } catch (JSONException unused) {
                }
                if (jSONObject2 == null) {
                    jSONObject2 = new JSONObject();
                }
                jSONObject = jSONObject2;
                this.abConfig = jSONObject;
            }
        }
        return jSONObject;
    }

    public JSONObject getAbConfigItem(String str) {
        // Returns null when the key is missing or its value is not a JSON object.
        return getAbConfig().optJSONObject(str);
    }

    // 检查是否有存储的配置
    public boolean hasStoredConfig() {
        return this.configPrefs.getBoolean(StringDecryptor.decode(""), false);
    }

    // 获取布尔标志
    public boolean getBooleanFlag() {
        return this.configPrefs.getBoolean(StringDecryptor.decode(""), false);
    }

    public long getTimeoutMillis() {
        // Falls back to 30000 ms when the key is absent.
        return this.configPrefs.getLong(StringDecryptor.decode(""), 30000);
    }

    public long getRequestIntervalMillis() {
        return this.configPrefs.getLong(StringDecryptor.decode(""), 30000);
    }

    String getReleaseBuild() {
        return this.initConfig.getReleaseBuild();
    }

    String getConfigString() {
        return this.configPrefs.getString(StringDecryptor.decode(""), null);
    }

    void saveConfigString(String str) {
        this.configPrefs.edit().putString(StringDecryptor.decode(""), str).apply();
    }

    public String getAppName() {
        return this.initConfig.getAppName();
    }

    public int getVersionCode() {
        return this.initConfig.getVersionCode();
    }

    public int getUpdateVersionCode() {
        return this.initConfig.getUpdateVersionCode();
    }

    public int getManifestVersionCode() {
        return this.initConfig.getManifestVersionCode();
    }

    public String getVersion() {
        return this.initConfig.getVersion();
    }

    public String getTweakedChannel() {
        return this.initConfig.getTweakedChannel();
    }

    public String getAbClient() {
        return this.initConfig.getAbClient();
    }

    public String getAbGroup() {
        return this.initConfig.getAbGroup();
    }

    public String getAbFeature() {
        return this.initConfig.getAbFeature();
    }

    public String getVersionMinor() {
        return this.initConfig.getVersionMinor();
    }

    public String getAppImei() {
        // Maps a null IMEI to an empty string so callers always get a non-null value.
        return this.initConfig.getAppImei() == null ? "" : this.initConfig.getAppImei();
    }

    public InitConfig getInitConfig() {
        return this.initConfig;
    }

    /**
     * 保存AB测试客户端标识
     * @param str 客户端标识字符串
     */
    public void saveAbClient(String str) {
        this.abPrefs.edit().putString(StringDecryptor.decode(""), str).apply();
    }

    public CharSequence getCloudPackage() {
        return this.initConfig.getZiJieCloudPkg();
    }

    public boolean isImeiEnable() {
        return this.initConfig.isImeiEnable();
    }

    String getDefaultValue() {
        return null;
    }

    public long getDefaultTimeout() {
        return 10000;
    }
}
