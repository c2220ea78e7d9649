/*
 * A cache record that carries an Android Context and is loaded from and saved to JSON. The static
 * a(SharedPreferences, ...) maps preference keys to arrays of records, reading either every entry
 * or one key. Each stored value is a JSON array whose elements become new records through
 * a(JSONObject). The instance method a(boolean) writes the fields back into a JSONObject, and when
 * the flag is true it encodes the body through com.huawei.hianalytics.f.g.c using the held
 * Context.
 */
package com.huawei.hianalytics.f.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * 带上下文的缓存记录
 */
public class a extends c {

    /**
     * Handed to com.huawei.hianalytics.f.g.c when the body is encoded or decoded; it stays null
     * when the no-argument constructor is used.
     */
    private Context h;

    public a() {
    }

    public a(Context context) {
        this.h = context;
    }

    /**
     * 缓存装载
     *
     * @param sp sp缓存实例
     * @param context 上下文
     * @param key 缓存键值
     * @param flag 是否读取全部
     * @return 装载结果，sp或上下文为空时返回null
     */
    public static Map<String, c[]> a(SharedPreferences sp, Context context, String key, boolean flag) {
        // Returning null rather than an empty map lets callers tell missing inputs apart from no
        // stored data.
        if (sp == null || context == null) {
            return null;
        }

        Map<String, c[]> tmpCache = new HashMap<>();
        Map<String, String> cacheMap = null;

        // A true flag reads all entries without removing them; a false flag uses getAndRemove, so
        // the single value is gone after this call even if parsing fails.
        if (flag) {
            // 读取SP文件
            cacheMap = com.huawei.hianalytics.cipher.SpHelper.getAllEntries(sp);

            // 数量超出范围或为空时，返回空结果
            if (cacheMap.size() > 200 || cacheMap.size() == 0) {
                // More than 200 or zero entries yields an empty map without parsing any of them;
                // for example, 201 keys gives {}.
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return tmpCache;
            }

            for (Map.Entry<String, String> entry : cacheMap.entrySet()) {
                a(entry, context, tmpCache);
            }
        } else {
            // 拉取指定的数据
            String json = com.huawei.hianalytics.cipher.SpHelper.getAndRemove(sp, key);
            // 解析缓存数据
            a(key, json, context, tmpCache);
        }
        return tmpCache;
    }

    /**
     * 解析缓存数据
     *
     * @param key key
     * @param json json数据
     * @param context 上下文
     * @param tmpCache 临时的缓存
     */
    private static void a(String key, String json, Context context, Map<String, c[]> tmpCache) {
        JSONArray jsonArray = null;
        try {
            List<c> cacheList = new ArrayList<>();
            // Empty text adds no entry for this key at all.
            if (!TextUtils.isEmpty(json)) {
                jsonArray = new JSONArray(json);
            } else {
                // 内容为空，则不予处理
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }

            int count = jsonArray.length();
            JSONObject jsonSub = null;
            // 遍历每一个元素，解析为实例
            for (int i = 0; i < count; i++) {
                // optJSONObject gives null for an element that is not an object; a(JSONObject)
                // then returns early, so a blank record is still added and the array length is
                // kept.
                jsonSub = jsonArray.optJSONObject(i);
                a entry = new a(context);
                entry.a(jsonSub);
                cacheList.add(entry);
            }
            // 将解析结果写入缓存
            tmpCache.put(key, cacheList.toArray(new a[cacheList.size()]));
        } catch (JSONException e) {
            // A parse error drops the whole key, and nothing is put into tmpCache for it.
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    /**
     * 解析缓存实例
     *
     * @param entry 缓存实例
     * @param context 上下文
     * @param tmpCache 临时的map键值对
     */
    private static void a(Map.Entry<String, String> entry, Context context,
                          Map<String, c[]> tmpCache) {
        a(entry.getKey(), entry.getValue(), context, tmpCache);
    }

    public JSONObject a() {
        // This default form keeps the body as a plain JSONObject built from c_3 rather than
        // encoding it.
        return a(false);
    }

    public JSONObject a(boolean flag) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), f());
            json.put(StringDecryptor.decode(""), a);
            json.put(StringDecryptor.decode(""), b_3);
            json.put(StringDecryptor.decode(""), f);
            json.put(StringDecryptor.decode(""), g_3);
            Object encodedObject;
            // When true, g() is encoded with the held Context; otherwise c_3 must be JSON object
            // text, and a JSONException leaves out the body key while the earlier keys remain.
            if (flag) {
                encodedObject = com.huawei.hianalytics.f.g.c.b(g(), this.h);
            } else {
                encodedObject = new JSONObject(c_3);
            }
            json.put(StringDecryptor.decode(""), encodedObject);
        } catch (JSONException e) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }

        return json;
    }

    public void a(JSONObject json) {
        if (json == null) {
            return;
        }
        // Missing keys become empty strings; the body is passed through
        // com.huawei.hianalytics.f.g.c.a with the Context before f(String) stores it.
        a = json.optString(StringDecryptor.decode(""), "");
        b_3 = json.optString(StringDecryptor.decode(""), "");
        f(com.huawei.hianalytics.f.g.c.a(json.optString(StringDecryptor.decode("")), this.h));
        d = json.optString(StringDecryptor.decode(""), "");
    }
}
