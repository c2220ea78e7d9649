/*
 * Picks a device identifier and tags it with a type constant from com.huawei.hianalytics.c.b,
 * trying sources in a fixed priority order. The public a(Context) first asks the subclass for its
 * a(), b() and c() values. If all three are empty, it falls back on the flag word from d(), whose
 * bits 1, 2 and 4 select which cached values to try. The private helpers share the config object
 * from com.huawei.hianalytics.e.a.a().f(): each fills an empty slot once from
 * com.huawei.hianalytics.c.c and then reuses the stored value. Whether e() finds a value decides
 * which flag path runs and whether the third-priority value is formatted.
 */
package com.huawei.hianalytics.d;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.e.d;

/**
 * 按优先级获取id信息
 */
public abstract class b {

    /**
     * 按照标志位的顺序，获取相应的id信息
     *
     * @param idType 标志位
     * @param context 上下文
     * @return 获取到的id信息
     */
    private com.huawei.hianalytics.c.a a(int idType, Context context) {
        // 同时设置了4和1时，返回格式化后的本地值
        if ((idType & 4) != 0
                && (idType & 1) != 0) {
            // With bits 4 and 1 both set, the local value always goes through the subclass
            // formatter and is tagged b, even when empty; for example, flag 5 takes this branch
            // and flag 3 does not.
            return new com.huawei.hianalytics.c.a(com.huawei.hianalytics.c.b.b, a(b(context)));
        } else {
            // Stays empty unless bit 1 is set, so the last fallback may tag an empty string with
            // type d.
            String deviceId = "";
            if ((idType & 1) != 0) {
                // 获取本地值
                deviceId = b(context);
                // 判断值是否为空， 如果不为空，则直接返回
                if (!TextUtils.isEmpty(deviceId)) {
                    return new com.huawei.hianalytics.c.a(com.huawei.hianalytics.c.b.c, deviceId);
                }
            }
            // Bit 2 returns even when its value is empty; for example, flag 3 with an empty local
            // value returns the c(context) result tagged a.
            if ((idType & 2) != 0) {
                String productId = c(context);
                return new com.huawei.hianalytics.c.a(com.huawei.hianalytics.c.b.a, productId);
            } else {
                // Reached only when bit 2 is clear, carrying either the empty local value from bit
                // 1 or the initial empty string.
                return new com.huawei.hianalytics.c.a(com.huawei.hianalytics.c.b.d, deviceId);
            }
        }
    }

    /**
     * 按照标志位，依次从缓存中获取id信息
     *
     * @param idType 标志位
     * @param context 上下文
     * @return id信息
     */
    private com.huawei.hianalytics.c.a b(int idType, Context context) {
        String deviceId = "";
        // Any nonzero flag enables the f() lookup first, not one particular bit; a flag of 0 skips
        // straight to the type-d result with an empty string.
        if (idType != 0) {
            deviceId = f();
            // 判断值是否为空
            if (!TextUtils.isEmpty(deviceId)) {
                return new com.huawei.hianalytics.c.a(com.huawei.hianalytics.c.b.b, deviceId);
            }
        }
        if ((idType & 2) != 0) {
            deviceId = c(context);
            // 如果不为空，则直接返回
            if (!TextUtils.isEmpty(deviceId)) {
                return new com.huawei.hianalytics.c.a(com.huawei.hianalytics.c.b.a, deviceId);
            }
        }
        // Bit 1 is the last source tried here, and its result is returned even when empty.
        if ((idType & 1) != 0) {
            deviceId = b(context);
            return new com.huawei.hianalytics.c.a(com.huawei.hianalytics.c.b.c, deviceId);
        }else {
            return new com.huawei.hianalytics.c.a(com.huawei.hianalytics.c.b.d, deviceId);
        }
    }

    /**
     * 读取配置中缓存的值，为空时重新获取并保存
     *
     * @param context 上下文
     * @return 获取结果
     */
    private String b(Context context) {
        // Reads and writes go through the shared config object, so a value fetched once is seen by
        // every later call that reads this slot.
        d idConfig = com.huawei.hianalytics.e.a.a().f();
        if (TextUtils.isEmpty(idConfig.c())) {
            idConfig.a(com.huawei.hianalytics.c.c.e(context));
        }
        return idConfig.c();
    }

    /**
     * 读取配置中缓存的值，为空时重新获取并保存
     *
     * @param context 上下文
     * @return 获取结果
     */
    private String c(Context context) {
        d idConfig = com.huawei.hianalytics.e.a.a().f();
        if (TextUtils.isEmpty(idConfig.f())) {
            // Same fill-once pattern as b(Context), but for the slot read by f() and written by
            // d(String).
            idConfig.d(com.huawei.hianalytics.c.c.c(context));
        }
        return idConfig.f();
    }

    /**
     * 判断配置中能否取到系统标识，为空时先重新获取
     *
     * @return 是否可用的结果
     */
    private boolean e() {
        // The fetched value stays cached in the config; only whether it is non-empty is reported
        // to the caller.
        boolean systemGet = false;
        d idConfig = com.huawei.hianalytics.e.a.a().f();
        if (TextUtils.isEmpty(idConfig.e())) {
            idConfig.c(com.huawei.hianalytics.c.c.b());
        }
        systemGet = !TextUtils.isEmpty(idConfig.e());
        return systemGet;
    }

    /**
     * 读取配置中缓存的值，为空时重新获取并保存
     *
     * @return 读取结果
     */
    private String f() {
        // Fill-once pattern for the slot read by g() and written by e(String), sourced from
        // c.c.a().
        d idConfig = com.huawei.hianalytics.e.a.a().f();
        if (TextUtils.isEmpty(idConfig.g())) {
            idConfig.e(com.huawei.hianalytics.c.c.a());
        }
        return idConfig.g();
    }

    /**
     * 按优先级获取id信息
     *
     * @param context 上下文
     * @return id信息
     */
    public com.huawei.hianalytics.c.a a(Context context) {
        // Subclass values outrank every cached config value, and the first non-empty one ends the
        // search.
        String deviceId = a();
        // 判断结果是否存在，存在直接返回
        if (!TextUtils.isEmpty(deviceId)) {
            return new com.huawei.hianalytics.c.a(com.huawei.hianalytics.c.b.b, deviceId);
        }
        deviceId = b();
        // 判断结果是否存在，存在直接返回
        if (!TextUtils.isEmpty(deviceId)) {
            return new com.huawei.hianalytics.c.a(com.huawei.hianalytics.c.b.a, deviceId);
        }
        // 该标识决定后续返回的类型以及是否需要格式化
        boolean javaSystemGot = e();
        // e() has already run, so its lookup happens even when c() yields a value: if it found a
        // value, the third value is returned as-is under type c; otherwise it is formatted and
        // tagged b.
        deviceId = c();
        if (!TextUtils.isEmpty(deviceId)) {
            if (javaSystemGot) {
                return new com.huawei.hianalytics.c.a(com.huawei.hianalytics.c.b.c, deviceId);
            }
            return new com.huawei.hianalytics.c.a(com.huawei.hianalytics.c.b.b, a(deviceId));
        }
        // 以上都未取到时，按标志位获取
        if (javaSystemGot) {
            // With no subclass value, the d() flag picks the cached sources: b(int, Context) tries
            // f() first and is used when e() succeeded, while a(int, Context) is used otherwise.
            return b(d(), context);
        }
        return a(d(), context);
    }

    /**
     * 获取第一优先级的值
     *
     * @return 值
     */
    public abstract String a();

    /**
     * 获取标志位
     *
     * @return 标志位
     */
    public abstract int d();

    /**
     * 获取第二优先级的值
     *
     * @return 值
     */
    public abstract String b();

    /**
     * 格式化设备id
     *
     * @param deviceId 设备id
     * @return 格式化后的值
     */
    public abstract String a(String deviceId);

    /**
     * 获取第三优先级的值
     *
     * @return 值
     */
    public abstract String c();
}
