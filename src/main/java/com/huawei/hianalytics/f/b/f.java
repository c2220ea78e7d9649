/*
 * A cache record stored in SharedPreferences as JSON arrays, one array per key. The static a(...)
 * loads either all entries (at most 200) or one key, read without removal, turning each array
 * element into an f record. a(SharedPreferences) appends this record to the array stored under a
 * key built from fields e and d, then commits it. On load the body is decoded through
 * com.huawei.hianalytics.f.g.c with the Context, and on save c_3 is written as it is.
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
 * 缓存记录
 */
public class f extends c {
    /**
     * Used as the log tag for every message in this class.
     */
    private static final String h = f.class.getSimpleName();

    /**
     * 加载指定的记录
     *
     * @param sp sp缓存实例
     * @param context 上下文
     * @param key 键值
     * @param flag 是否读取全部
     * @return 加载结果，sp或上下文为空时返回null
     */
    public static Map<String, c[]> a(SharedPreferences sp, Context context, String key,
                                     boolean flag) {
        // Null means missing inputs; an empty map means no usable data.
        if (sp == null || context == null) {
            return null;
        }

        // 临时的缓存对列
        Map<String, c[]> tmpCache = new HashMap<>();

        if (flag) {
            // 读取全部缓存
            Map<String, String> cacheMap = com.huawei.hianalytics.cipher.SpHelper.getAllEntries(sp);

            // 数量超出范围或为空时，返回空结果
            if (cacheMap.size() > 200 || cacheMap.size() == 0) {
                // The entry count is logged; for example, 0 or 201 entries returns an empty map.
                com.huawei.hianalytics.g.b.c(h, StringDecryptor.decode("") + cacheMap.size());
                return tmpCache;
            }

            // 开始解析
            for (Map.Entry<String, String> entry : cacheMap.entrySet()) {
                a(entry, context, tmpCache);
            }
        } else {
            // 读取sp文件
            String json = (String) com.huawei.hianalytics.cipher.SpHelper.getValue(sp, key, "");
            // Unlike the loader in class a, this reads the value without removing it, defaulting
            // to an empty string.
            a(key, json, context, tmpCache);
        }
        return tmpCache;
    }

    // 解析映射
    private static void a(String key, String json, Context context,
                          Map<String, c[]> tmpCache) {
        List<c> cacheList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                jsonArray = new JSONArray(json);
            }
        } catch (JSONException e) {
            // A parse error is only logged; jsonArray stays null, and the key is skipped below.
            com.huawei.hianalytics.g.b.c(h, StringDecryptor.decode(""));
        }
        // 为空或长度为0时不解析
        if (jsonArray == null || jsonArray.length() == 0) {
            // Empty or unparsable text puts nothing for the key, while a non-empty valid array
            // always produces an entry.
            return;
        }

        // 循环读取每一条记录
        JSONObject jsonSub = null;
        for (int i = 0; i < jsonArray.length(); i++) {
            f record = new f();
            try {
                // getJSONObject throws for an element that is not an object; the catch still adds
                // the record, so the result keeps the array's length.
                jsonSub = jsonArray.getJSONObject(i);
                if (jsonSub == null) {
                    continue;
                }
                // 读取每一个属性的值
                record.b_3 = (jsonSub.getString(StringDecryptor.decode("")) == null ? ""
                        : jsonSub.getString(StringDecryptor.decode("")));
                // getString either returns text or throws JSONException, so the null checks never
                // pick the empty string; a missing key jumps to the catch with the earlier fields
                // already set.
                record.c_3 = (jsonSub.getString(StringDecryptor.decode("")) == null ? "" : com.huawei.hianalytics.f.g.c
                        .a(jsonSub.getString(StringDecryptor.decode("")), context));
                record.a =
                        (jsonSub.getString(StringDecryptor.decode("")) == null ? ""
                                : jsonSub.getString(StringDecryptor.decode("")));
                record.d = (jsonSub.getString(StringDecryptor.decode("")) == null ? ""
                        : jsonSub.getString(StringDecryptor.decode("")));
                // The two extra fields are read only when the object's text contains a fixed
                // marker; otherwise they keep their current values.
                if (jsonSub.toString().contains(StringDecryptor.decode(""))) {
                    record.f = jsonSub.getString(StringDecryptor.decode(""));
                    record.g_3 = jsonSub.getString(StringDecryptor.decode(""));
                }

                cacheList.add(record);
            } catch (JSONException e) {
                // The record is kept even when only partly filled, with whatever fields were read
                // before the failure.
                cacheList.add(record);
                com.huawei.hianalytics.g.b.c(h, StringDecryptor.decode(""));
            }

        }
        // 写入到 Map对象中
        tmpCache.put(key, cacheList.toArray(new f[cacheList.size()]));
    }

    // 解析缓存记录
    private static void a(Map.Entry<String, String> entry, Context context,
                          Map<String, c[]> tmpCache) {
        a(entry.getKey(), entry.getValue(), context, tmpCache);
    }

    /**
     * 保存记录
     *
     * @param sp sp实例的本地化缓存实体
     */
    public void a(SharedPreferences sp) {
        // 如果实例为空，或 key为空
        if (sp == null || this.e == null) {
            com.huawei.hianalytics.g.b.c(h, StringDecryptor.decode(""));
            return;
        }

        // The storage key is e alone when e equals a fixed value; otherwise it is e plus a fixed
        // separator plus d, so records with different d values go to separate arrays.
        String key = this.e;
        // 与指定值不同时，在key后拼接分隔符和d
        if (!this.e.equals(StringDecryptor.decode(""))) {
            key = key + StringDecryptor.decode("") + this.d;
        }
        // 读取值
        String json = (String) com.huawei.hianalytics.cipher.SpHelper.getValue(sp, key, "");
        // This is a read-modify-write, so each save appends one object to the existing array;
        // stored text that is not a valid array throws JSONException, and then nothing is written.
        try {
            // 创建json数组
            JSONArray jsonArray;
            // 已有内容时在其基础上追加
            if (TextUtils.isEmpty(json)) {
                jsonArray = new JSONArray();
            } else {
                jsonArray = new JSONArray(json);
            }

            JSONObject jsonSub = new JSONObject();
            jsonSub.put(StringDecryptor.decode(""), b_3);
            jsonSub.put(StringDecryptor.decode(""), c_3);
            jsonSub.put(StringDecryptor.decode(""), a);
            jsonSub.put(StringDecryptor.decode(""), this.d);
            jsonSub.put(StringDecryptor.decode(""), this.f);
            jsonSub.put(StringDecryptor.decode(""), g_3);

            // 统一写入一个json数组
            jsonArray.put(jsonSub);

            // 转化为字符串
            String jsonString = jsonArray.toString();


            //写入磁盘
            SharedPreferences.Editor editor = sp.edit();
            // commit writes synchronously, and its boolean result is not checked.
            editor.remove(key);
            editor.putString(key, jsonString);
            editor.commit();
        } catch (JSONException e) {
            com.huawei.hianalytics.g.b.c(h, StringDecryptor.decode(""));
        }

    }
}
