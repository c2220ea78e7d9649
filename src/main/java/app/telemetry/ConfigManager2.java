/*
 * Turns server JSON into an IpPolicy, persists that JSON and restores it later. applyResponse
 * merges live config entries that match an environment value into the response's config object,
 * parses the result with parseConfig, and writes the text to both SharedPreferences and
 * AdnetConfigStore slot 1 under a static lock. loadFromPreferences and loadFromCache read those
 * stored copies back through the same parser. getConfig returns the policy set last, which starts
 * as a default IpPolicy.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.adnet.d.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager2 {

    /**
     * Static, so writes to the two stores are serialized across every instance, not just within
     * one.
     */
    private static final Object lock = new Object();
    private Context context;
    /**
     * When false, applyResponse and loadFromPreferences return at once, but loadFromCache does not
     * check this flag.
     */
    private boolean enabled = true;
    private IpPolicy config;

    public ConfigManager2(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
        config = new IpPolicy();
    }

    /**
     * 处理配置返回
     */
    public void applyResponse(JSONObject result) {
        // Disabled: nothing is parsed or persisted, so both stored copies keep their previous
        // contents.
        if (!enabled) {
            d.cay(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return;
        }
        // Host hits are cleared before parsing, so they are cleared even when the parse later
        // fails.
        IpCacheManager.getInstance().clearHostHits();
        String saved;
        try {
            // Only a positive value counts; a missing key gives 0, which turns off the live-config
            // merge.
            boolean cny = result.optInt(StringDecryptor.decode(""), 0) > 0;

            JSONArray liveConfigs = result.optJSONArray(StringDecryptor.decode(""));
            JSONObject liveConfigJson = null;
            if (AdManager.isSdkEnabled() && cny && liveConfigs != null) {
                ArrayList<JSONObject> purgeConfigList = new ArrayList<>();
                for (int i = 0; i < liveConfigs.length(); i++) {
                    // A non-object element throws ClassCastException, which the outer catch
                    // handles by resetting the policy to defaults and saving an empty string.
                    JSONObject liveConfig = (JSONObject) liveConfigs.get(i);
                    JSONObject map = liveConfig.getJSONObject(StringDecryptor.decode(""));
                    String purgeEnviroment = map.optString(StringDecryptor.decode(""), "");
                    // A missing environment key defaults to an empty string, and any entry whose
                    // value differs from the expected one is skipped.
                    if (!purgeEnviroment
                            .equals(StringDecryptor.decode(""))) {
                        continue;
                    }
                    JSONObject purgeConfig = map.getJSONObject(StringDecryptor.decode(""));
                    purgeConfigList.add(purgeConfig);
                }

                if (!purgeConfigList.isEmpty()) {
                    liveConfigJson = new JSONObject();
                    // Entries are merged in order, so a later entry overwrites the same key from
                    // an earlier one; getString stores every value as a string.
                    for (JSONObject liveConfig : purgeConfigList) {
                        Iterator<String> keys = liveConfig.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = liveConfig.getString(key);
                            liveConfigJson.put(key, value);
                        }
                    }
                }
            }


            JSONObject config = result.optJSONObject(StringDecryptor.decode(""));
            // With both objects null, config stays null, parseConfig then fails on its first call
            // and returns null, so saved becomes empty and the current policy is kept.
            if (config == null && liveConfigJson == null) {
                // 两者都为空时下面解析失败, 存入空配置
                d.caz(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
            } else if (config == null) {
                // With only live entries present, they are wrapped in a new object under their own
                // key so parseConfig sees the usual shape.
                config = new JSONObject();
                config.put(StringDecryptor.decode(""), liveConfigJson);
            } else {
                if (liveConfigJson != null) {
                    config.put(StringDecryptor.decode(""), liveConfigJson);
                }
            }

            IpPolicy c = parseConfig(config);
            d.cay(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + (c == null ? StringDecryptor.decode("") : c.toString()));
            if (c != null) {
                // 保存配置
                this.config = c;
                // The merged JSON is saved, so later reloads see the live entries without
                // filtering them again.
                saved = config.toString();
            } else {
                saved = "";
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // The local config is scoped to the try block, so this assigns the field and resets
            // the policy to defaults.
            config = new IpPolicy();
            saved = "";
        }
        // Both stores get the same text inside one lock; apply writes SharedPreferences
        // asynchronously.
        synchronized (lock) {
            context.getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE)
                    .edit()
                    .putString(StringDecryptor.decode(""), saved)
                    .apply();
            AdnetConfigStore.put(context, 1, saved);
        }
    }

    /**
     * 加载配置文件
     */
    public void loadFromPreferences() {
        if (!enabled) {
            return;
        }
        // 加载配置文件
        String text = context.getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE)
                .getString(StringDecryptor.decode(""), null);
        // Null or empty text returns here and keeps the current policy.
        if (TextUtils.isEmpty(text)) {
            d.cay(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return;
        }
        try {
            JSONObject json = new JSONObject(text);
            IpPolicy c = parseConfig(json);
            // A null result from parseConfig keeps the previous policy; only a successful parse
            // replaces it.
            if (c != null) {
                this.config = c;
            }
            d.cay(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + (c == null ? StringDecryptor.decode("") : c.toString()));
        } catch (Throwable e) {
            e.printStackTrace();
            d.cay(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e.getMessage());
        }

    }

    /**
     * 从缓存加载配置
     */
    public void loadFromCache() {
        try {
            // Slot 1 is the same slot that applyResponse writes, so this reads the last saved JSON
            // or an empty string.
            String config = AdnetConfigStore.get(context, 1);
            if (TextUtils.isEmpty(config)) {
                d.cay(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                return;
            }
            JSONObject jsonObject = new JSONObject(config);
            IpPolicy c = parseConfig(jsonObject);
            d.cay(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + (c == null ? StringDecryptor.decode("") : c.toString()));
            if (c != null) {
                // 保存配置
                this.config = c;
            }
        } catch (Throwable e) {
            d.cay(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e.getMessage());
        }
    }

    /**
     * 获取配置项
     */
    public IpPolicy getConfig() {
        return config;
    }


    /**
     * Every key is optional. Missing thresholds keep IpPolicy's defaults, and a missing list or
     * map key sets that field to null. A wrong type seen by getInt, getJSONArray or getJSONObject
     * makes the whole call return null.
     */
    private IpPolicy parseConfig(JSONObject jc) {
        try {
            IpPolicy webCfg = new IpPolicy();
            if (jc.has(StringDecryptor.decode(""))) {
                // Any nonzero value is true; for example 2 gives true and 0 gives false.
                webCfg.primaryFlag = jc.getInt(StringDecryptor.decode("")) != 0;
            }

            if (jc.has(StringDecryptor.decode(""))) {
                webCfg.versionCheckEnabled = jc.getInt(StringDecryptor.decode("")) != 0;
            }

            if (jc.has(StringDecryptor.decode(""))) {
                JSONArray jabv = jc.getJSONArray(StringDecryptor.decode(""));
                HashMap<String, Integer> abv = new HashMap<>();
                if (jabv.length() > 0) {
                    for (int i = 0; i < jabv.length(); i++) {
                        String uri = jabv.getString(i);
                        if (TextUtils.isEmpty(uri)) {
                            continue;
                        }
                        // Each URI starts with a count of 0, and duplicate URIs collapse into one
                        // entry.
                        abv.put(uri, 0);
                    }
                }
                // A present but empty array gives an empty map, which differs from the null set
                // when the key is absent.
                webCfg.hitCounts = abv;
            } else {
                webCfg.hitCounts = null;
            }

            if (jc.has(StringDecryptor.decode(""))) {
                JSONObject jabv = jc.getJSONObject(StringDecryptor.decode(""));
                Map<String, String> abv = new HashMap<>();
                if (jabv.length() > 0) {
                    Iterator<String> keys = jabv.keys();
                    while (keys.hasNext()) {
                        String host = keys.next();
                        String ip = jabv.getString(host);
                        // Pairs with an empty host or IP are dropped, but the rest of the object
                        // is still used.
                        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(ip)) {
                            continue;
                        }
                        abv.put(host, ip);
                    }
                }
                webCfg.hostMap = abv;
            } else {
                webCfg.hostMap = null;
            }

            // optInt falls back to the current default when the key is absent or cannot be read as
            // a number.
            webCfg.errorCountThreshold = jc.optInt(StringDecryptor.decode(""), webCfg.errorCountThreshold);
            webCfg.errorPathThreshold = jc.optInt(StringDecryptor.decode(""), webCfg.errorPathThreshold);
            webCfg.errorIpThreshold = jc.optInt(StringDecryptor.decode(""), webCfg.errorIpThreshold);
            webCfg.failCountThreshold = jc.optInt(StringDecryptor.decode(""), webCfg.failCountThreshold);
            webCfg.failPathThreshold = jc.optInt(StringDecryptor.decode(""), webCfg.failPathThreshold);
            webCfg.failIpThreshold = jc.optInt(StringDecryptor.decode(""), webCfg.failIpThreshold);
            webCfg.minFetchIntervalSeconds = jc.optInt(StringDecryptor.decode(""), webCfg.minFetchIntervalSeconds);
            webCfg.maxFetchDelaySeconds = jc.optInt(StringDecryptor.decode(""), webCfg.maxFetchDelaySeconds);

            // optString keeps the default when the key is absent.
            webCfg.allowedHttpCodes = jc.optString(StringDecryptor.decode(""), webCfg.allowedHttpCodes);

            return webCfg;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
