package com.huawei.hianalytics.d;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.e.d;
import com.huawei.hianalytics.util.f;

import app.telemetry.StringDecryptor;

/**
 * id读取的辅助方法
 */
public abstract class c {
    /**
     * 读取缓存的id
     *
     * @param context Android 上下文
     * @param tag 缓存标签
     * @param keyName 类别名
     * @return 缓存的id
     */
    public static String a(Context context, String tag, String keyName) {
        // 缓存中已有值时直接返回
        if (!TextUtils.isEmpty(com.huawei.hianalytics.a.a.c(tag, keyName))) {
            return com.huawei.hianalytics.a.a.c(tag, keyName);
        }
        com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return c(context, tag, keyName);
    }


    /**
     * 构建缓存key
     *
     * @param prefix 前缀
     * @param type 类型
     * @return 缓存key
     */
    public static String a(String prefix, String type) {
        return com.huawei.hianalytics.a.c.e(prefix, type);
    }

    /**
     * 读取缓存值
     *
     * @param prefix 前缀
     * @param type 类型
     * @return 缓存值
     */
    public static String b(String prefix, String type) {
        return com.huawei.hianalytics.a.c.d(prefix, type);
    }


    /**
     * 读取缓存
     *
     * @param context  Android 上下文
     * @param tag      缓存标签
     * @param typeCode 类型
     * @return 指定类型的Id
     */
    private static String c(Context context, String tag, String typeCode) {
        if (com.huawei.hianalytics.a.a.i(tag, typeCode)) {
            // 如果缓存中不存在，则重新获取并保存
            if (TextUtils.isEmpty(com.huawei.hianalytics.a.b.c())) {
                String androidId = com.huawei.hianalytics.c.c.d(context);
                com.huawei.hianalytics.e.a.a().f().f(androidId);
            }
            return com.huawei.hianalytics.a.b.c();
        }
        return "";
    }

    /**
     * 当前ID是否有效
     *
     * @param tag 缓存类型
     * @param keyName 指定类型
     * @return 有效性
     */
    public static boolean c(String tag, String keyName) {
        return com.huawei.hianalytics.a.c.i(tag, keyName);
    }

    /**
     * 读取id，缓存中没有时从配置中读取
     *
     * @param tag     保存的id类型名称
     * @param keyName key
     * @return id
     */
    private static String d(Context context, String tag, String keyName) {
        if (!TextUtils.isEmpty(com.huawei.hianalytics.a.c.b(tag, keyName))) {
            return com.huawei.hianalytics.a.c.b(tag, keyName);
        }

        // 从内存配置读取，为空时重新获取，校验不通过则保存空值
        d idConfig = com.huawei.hianalytics.e.a.a().f();
        if (TextUtils.isEmpty(idConfig.d())) {
            String androidId = com.huawei.hianalytics.c.c.f(context);
            if (f.a(StringDecryptor.decode(""), androidId, 256)) {
                idConfig.b(androidId);
            } else {
                idConfig.b("");
            }
        }

        return idConfig.d();
    }

    /**
     * 设置类型
     *
     * @param type 类型
     */
    public static void a(int type) {
        com.huawei.hianalytics.e.a.a().f().a(type);
    }

    /**
     * 设置值
     *
     * @param value 值
     */
    public static void a(String value) {
        com.huawei.hianalytics.e.a.a().f().h(value);
    }

    /**
     * 根据不同的id类型，获取对应的id值
     *
     * @param context Android 上下文
     * @param hikey 缓存的key
     * @param deviceId id类型
     * @return id的值，类型不支持时为空字符串
     */

    public static String b(Context context, String hikey, String deviceId) {
        if (deviceId.equals(StringDecryptor.decode(""))) {
            return d(context, hikey, deviceId);
        } else if (deviceId.equals(StringDecryptor.decode(""))) {
            return d(context, hikey, deviceId);
        } else if (deviceId.equals(StringDecryptor.decode(""))) {
            return d(context, hikey, deviceId);
        } else if (deviceId.equals(StringDecryptor.decode(""))) {
            return d(context, hikey, deviceId);
        } else {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + deviceId);
            return "";
        }
    }
}
