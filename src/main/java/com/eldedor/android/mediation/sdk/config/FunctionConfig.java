package com.eldedor.android.mediation.sdk.config;

import android.text.TextUtils;

import com.eldedor.android.mediation.api.IFunctionConfig;
import com.eldedor.android.mediation.api.IFunctionConfigReaderPolicy;
import com.eldedor.android.mediation.utility.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.CipherUtil;
import app.telemetry.StringDecryptor;

public class FunctionConfig implements IFunctionConfig {
    static class ReaderPolicy implements IFunctionConfigReaderPolicy {
        boolean enabled = false;
        Map<String, Integer> adFreeLimits = new HashMap<>();
        Map<String, Integer> adFrequencies = new HashMap<>();

        private ReaderPolicy() {
        }

        @Override
        public boolean isAdReaderPolicyEnable() {
            return this.enabled;
        }

        @Override
        public Map<String, Integer> getAdFreeReaderPolicy() {
            return this.adFreeLimits;
        }

        @Override
        public Map<String, Integer> getAdFrequencyReaderPolicy() {
            return this.adFrequencies;
        }
    }

    private static final String allKey = StringDecryptor.decode("");
    private ReaderPolicy readerPolicy;
    public int configErrorCode = 0;
    public long lastFetchTime;
    public long cacheDuration = 10800L;
    public String version;
    public long startTime;
    public long endTime;
    public long updateTime;
    public String referrer;
    public String functionConfig;
    public String secondaryConfig;
    // What FunctionConfigManager copies, logs and reports of a config; this parseConfig reads none of them, so they stay unset.
    public String configName;
    public String configTag;
    public long versionTimestamp;
    public long configTimestamp;
    public long updateServerTimestamp;
    private HashMap<String, Rule> rules = new HashMap<>();

    public static class Rule {
        public String key = "";
        public int impressionLimit = 0;
        public int impressionInterval = 0;
        public int clickLimit = 0;
        public int clickInterval = 0;
    }

    public List<Rule> findRules(String adType, String packageName) {
        List list = new ArrayList<>();
        for (Map.Entry<String, Rule> entry : this.rules.entrySet()) {
            if (matchesKey(entry.getKey(), adType, packageName)) {
                list.add(entry.getValue());
            }
        }
        return list;
    }

    @Override
    public int getClickInterval(String packageName) {
        Rule rule = this.rules.get(packageName);
        return rule != null ? rule.clickInterval : 0;
    }

    @Override
    public int getClickIntervalForAll() {
        Rule rule = this.rules.get(allKey);
        return rule != null ? rule.clickInterval : 0;
    }

    @Override
    public int getClickLimit(String packageName) {
        Rule rule = this.rules.get(packageName);
        return rule != null ? rule.clickLimit : 0;
    }

    @Override
    public int getClickLimitForAll() {
        Rule rule = this.rules.get(allKey);
        return rule != null ? rule.clickLimit : 0;
    }

    @Override
    public int getConfigErrorCode() {
        return this.configErrorCode;
    }

    @Override
    public String getFunctionConfig() {
        return this.functionConfig;
    }

    @Override
    public int getImpressionInterval(String packageName) {
        Rule rule = this.rules.get(packageName);
        return rule != null ? rule.impressionInterval : 0;
    }

    @Override
    public int getImpressionIntervalForAll() {
        Rule rule = this.rules.get(allKey);
        return rule != null ? rule.impressionInterval : 0;
    }

    @Override
    public int getImpressionLimit(String packageName) {
        Rule rule = this.rules.get(packageName);
        return rule != null ? rule.impressionLimit : 0;
    }

    @Override
    public int getImpressionLimitForAll() {
        Rule rule = this.rules.get(allKey);
        return rule != null ? rule.impressionLimit : 0;
    }

    @Override
    public String getReferrer() {
        return this.referrer;
    }

    @Override
    public IFunctionConfigReaderPolicy getReaderPolicyConfig() {
        return this.readerPolicy;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    // A rule applies to every key, to the ad type (with or without a suffix), to the package, or to a prefixed form of the package.
    public static boolean matchesKey(String ruleKey, String adType, String packageName) {
        if (allKey.equalsIgnoreCase(ruleKey) || ruleKey.equalsIgnoreCase(adType) || ruleKey.equalsIgnoreCase(new StringBuilder().append(adType).append(StringDecryptor.decode("")).toString()) || ruleKey.equalsIgnoreCase(packageName) || packageName.startsWith(new StringBuilder().append(adType).append(StringDecryptor.decode("")).toString()) && ruleKey.equalsIgnoreCase(new StringBuilder().append(StringDecryptor.decode("")).append(packageName.substring(adType.length() + 1)).toString())) {
            return true;
        }
        return false;
    }

    public void parseConfig(String config) {
        this.referrer = null;
        this.functionConfig = null;
        this.secondaryConfig = null;
        try {
            JSONObject jsonObject = new JSONObject(config);
            JSONObject body;
            boolean encrypted = jsonObject.optBoolean(StringDecryptor.decode(""), false);
            this.startTime = jsonObject.optLong(StringDecryptor.decode(""), 0L);
            this.endTime = jsonObject.optLong(StringDecryptor.decode(""), 0L);
            this.lastFetchTime = jsonObject.optLong(StringDecryptor.decode(""), 0L);
            this.updateTime = jsonObject.optLong(StringDecryptor.decode(""), 0L);
            // The payload may be shipped as an encrypted string
            if (encrypted) {
                body = new JSONObject(CipherUtil.decode(jsonObject.getString(StringDecryptor.decode(""))));
            } else {
                body = jsonObject;
            }
            long realTime = body.optLong(StringDecryptor.decode(""), 0L);
            if (body.has(StringDecryptor.decode("")) && realTime <= 0L) {
                JSONArray array = body.getJSONArray(StringDecryptor.decode(""));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject one = array.getJSONObject(i);
                    String key = one.optString(StringDecryptor.decode(""));
                    if (!TextUtils.isEmpty(key)) {
                        Rule rule = new Rule();
                        rule.key = key;
                        rule.impressionLimit = one.optInt(StringDecryptor.decode(""), 0);
                        rule.impressionInterval = one.optInt(StringDecryptor.decode(""), 0);
                        rule.clickLimit = one.optInt(StringDecryptor.decode(""), 0);
                        rule.clickInterval = one.optInt(StringDecryptor.decode(""), 0);
                        this.rules.put(key, rule);
                    }
                    if (!TextUtils.isEmpty(one.optString(StringDecryptor.decode("")))) {
                        this.readerPolicy = new ReaderPolicy();
                        this.readerPolicy.enabled = one.optBoolean(StringDecryptor.decode(""), false);
                        JSONArray readerFrequencies = one.optJSONArray(StringDecryptor.decode(""));
                        if (readerFrequencies != null) {
                            for (int i2 = 0; i2 < readerFrequencies.length(); i2++) {
                                JSONObject readerPolicyJSONObject = readerFrequencies.getJSONObject(i2);
                                String limitKey = readerPolicyJSONObject.optString(StringDecryptor.decode(""));
                                int limit = readerPolicyJSONObject.optInt(StringDecryptor.decode(""), 0);
                                if (!limitKey.isEmpty()) {
                                    this.readerPolicy.adFreeLimits.put(limitKey, limit);
                                }
                            }
                        }
                        readerFrequencies = one.optJSONArray(StringDecryptor.decode(""));
                        if (readerFrequencies != null) {
                            for (int i2 = 0; i2 < readerFrequencies.length(); i2++) {
                                JSONObject curJSONObject = readerFrequencies.getJSONObject(i2);
                                String frequencyKey = curJSONObject.optString(StringDecryptor.decode(""));
                                int frequency = curJSONObject.optInt(StringDecryptor.decode(""), 0);
                                if (!frequencyKey.isEmpty()) {
                                    this.readerPolicy.adFrequencies.put(frequencyKey, frequency);
                                }
                            }
                        }
                    }
                }
                this.functionConfig = array.toString();
            }
            if (body.has(StringDecryptor.decode(""))) {
                this.secondaryConfig = body.getJSONArray(StringDecryptor.decode("")).toString();
            }
            this.version = jsonObject.optString(StringDecryptor.decode(""));
            if (!TextUtils.isEmpty(this.version)) {
                this.referrer = new JSONObject(this.version).optString(StringDecryptor.decode(""));
            }
            this.cacheDuration = jsonObject.optLong(StringDecryptor.decode(""), this.cacheDuration);
            int errorCode = DeviceInfoUtils.getErrorCode(config);
            if (errorCode != 0) {
                this.configErrorCode = errorCode;
            } else {
                this.configErrorCode = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.configErrorCode = 8002;
        } catch (Exception e2) {
            e2.printStackTrace();
            this.configErrorCode = 8004;
        }
    }
}
