package cn.jiguang.cache;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

import cn.jiguang.device3.FileUtils;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;

public final class TagManager {
    private static volatile TagManager instance;
    private static final Object instanceLock = new Object();
    private long lastUpdateTime;
    private Map<String, Set<String>> tagMap = new HashMap<>();

    private TagManager() {
    }

    public static TagManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new TagManager();
                }
            }
        }
        return instance;
    }

    private String normalizeTag(String str) {
        if (TextUtils.isEmpty(str)) {
            return StringDecryptor.decode("");
        }
        String str2 = str;
        char c = 65535;
        switch (str.hashCode()) {
            case -1245458676:
                if (str.equals(StringDecryptor.decode(""))) {
                    c = 5;
                    break;
                }
                break;
            case -1177318867:
                if (str.equals(StringDecryptor.decode(""))) {
                    c = '\n';
                    break;
                }
                break;
            case -1091230153:
                if (str.equals(StringDecryptor.decode(""))) {
                    c = 2;
                    break;
                }
                break;
            case -1051289244:
                if (str.equals(StringDecryptor.decode(""))) {
                    c = 7;
                    break;
                }
                break;
            case -1039745817:
                if (str.equals(StringDecryptor.decode(""))) {
                    c = 11;
                    break;
                }
                break;
            case -820729752:
                if (str.equals(StringDecryptor.decode(""))) {
                    c = 6;
                    break;
                }
                break;
            case -693746763:
                if (str.equals(StringDecryptor.decode(""))) {
                    c = 1;
                    break;
                }
                break;
            case -31313123:
                if (str.equals(StringDecryptor.decode(""))) {
                    c = 0;
                    break;
                }
                break;
            case 93223301:
                if (str.equals(StringDecryptor.decode(""))) {
                    c = 4;
                    break;
                }
                break;
            case 907150721:
                if (str.equals(StringDecryptor.decode(""))) {
                    c = '\t';
                    break;
                }
                break;
            case 1350272347:
                if (str.equals(StringDecryptor.decode(""))) {
                    c = 3;
                    break;
                }
                break;
            case 1973539834:
                if (str.equals(StringDecryptor.decode(""))) {
                    c = '\b';
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                str2 = StringDecryptor.decode("");
                break;
            case 5:
            case 6:
            case 7:
                str2 = StringDecryptor.decode("");
                break;
            case '\b':
            case '\t':
            case '\n':
                str2 = StringDecryptor.decode("");
                break;
            case 11:
                str2 = StringDecryptor.decode("");
                break;
            default:
                str2 = tagMap.containsKey(str) ? str : StringDecryptor.decode("");
                break;
        }
        return str2;
    }

    private void parseTags(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        try {
            if (jSONObject.length() == 0) {
                return;
            }
            Map<String, Set<String>> hashMap = new HashMap<>();
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String str = keys.next();
                JSONArray optJSONArray = jSONObject.optJSONArray(str);
                Set<String> linkedHashSet = new LinkedHashSet<>();
                if (optJSONArray != null) {
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        linkedHashSet.add(optJSONArray.getString(i));
                    }
                }
                hashMap.put(str, linkedHashSet);
            }
            if (hashMap.isEmpty()) {
                return;
            }
            this.tagMap = hashMap;
        } catch (JSONException unused) {
        }
    }

    public final TagManager load(Context context) {
        try {
            long longValue = SpHelper.getValue(context, PrefEntry.tagsUpdateTime()).longValue();
            if (this.lastUpdateTime == 0 || this.lastUpdateTime != longValue) {
                this.lastUpdateTime = longValue;
                String tagsConfig = SpHelper.getValue(context, PrefEntry.tagsConfig());
                if (!TextUtils.isEmpty(tagsConfig)) {
                    try {
                        parseTags(new JSONObject(tagsConfig));
                    } catch (JSONException unused) {
                    }
                }
            }
        } catch (Throwable unused2) {
        }
        return this;
    }

    public final String dirNameFor(Set<String> set) {
        try {
            if (set != null && !set.isEmpty()) {
                String str = null;
                Iterator<String> it = set.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String normalizeTag = normalizeTag(it.next());
                    if (str == null) {
                        str = normalizeTag;
                    } else if (!str.equals(normalizeTag)) {
                        Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        return StringDecryptor.decode("");
                    }
                }
                return str;
            }
            return StringDecryptor.decode("");
        } catch (Throwable unused) {
            return StringDecryptor.decode("");
        }
    }

    public final void storeConfig(Context context, JSONObject jSONObject) {
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecryptor.decode(""));
        long j = 3600000;
        try {
            long j2 = jSONObject.getLong(StringDecryptor.decode(""));
            if (j2 >= 0) {
                j = j2;
            }
        } catch (JSONException unused) {
        }
        JSONObject optJSONObject = jSONObject.optJSONObject(StringDecryptor.decode(""));
        SpHelper.putValues(context, PrefEntry.tagsList().withValue(optJSONArray != null ? optJSONArray.toString() : ""), PrefEntry.tagsInterval().withValue(Long.valueOf(j * 1000)), PrefEntry.tagsUpdateTime().withValue(Long.valueOf(System.currentTimeMillis())), PrefEntry.tagsConfig().withValue(optJSONObject != null ? optJSONObject.toString() : ""));
        parseTags(optJSONObject);
    }

    public final TagManager refreshIfStale(Context context) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            load(context);
            long longValue = SpHelper.getValue(context, PrefEntry.tagsInterval()).longValue();
            if (longValue < 0) {
                longValue = 3600000;
            } else if (longValue < 60000) {
                longValue = 60000;
            }
            if (longValue > 604800000) {
                longValue = 604800000;
            }
            SimpleDateFormat format = FileUtils.getFormat(StringDecryptor.decode(""));
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decode(""));
            sb.append(format.format(new Date(this.lastUpdateTime)));
            sb.append(StringDecryptor.decode(""));
            sb.append(format.format(new Date(currentTimeMillis)));
            sb.append(StringDecryptor.decode(""));
            sb.append(longValue / 1000);
            Logger2.debug(StringDecryptor.decode(""), sb.toString());
            if (this.lastUpdateTime == 0 || this.lastUpdateTime + longValue < currentTimeMillis) {
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                UploadHelper.runUpload(context, this.tagMap == null || this.tagMap.isEmpty());
            }
        } catch (Throwable th) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + th);
        }
        return this;
    }

    public final Set<String> intersectTags(Set<String> set) {
        if (set != null && !set.isEmpty()) {
            Set<String> set2 = null;
            for (String str : set) {
                String normalizeTag = normalizeTag(str);
                Set<String> set3 = this.tagMap.get(normalizeTag);
                if (set3 == null || set3.isEmpty()) {
                    return this.tagMap.get(StringDecryptor.decode(""));
                }
                if (set2 == null) {
                    // copy so that intersecting does not change the cached sets
                    set2 = new LinkedHashSet<>(set3);
                } else {
                    set2.retainAll(set3);
                }
                if (set2.isEmpty()) {
                    return this.tagMap.get(StringDecryptor.decode(""));
                }
            }
            return set2;
        }
        return this.tagMap.get(StringDecryptor.decode(""));
    }
}
