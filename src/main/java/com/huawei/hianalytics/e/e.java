/*
 * Holds four cache entries of type c for one source string and picks one by a type name. a(String)
 * compares the name against four fixed strings and returns the entry from the matching getter; for
 * any other name it logs and returns null. Each entry is null until its setter is called.
 */
package com.huawei.hianalytics.e;

import app.telemetry.StringDecryptor;

/**
 * 按类型保存的缓存项
 */
public class e {

    private c a;

    private c b_3;

    /**
     * Getter and setter names cross over here: this field is read by d() and written by d(c).
     */
    private c c;

    /**
     * Read by c() and written by c(c), the reverse of the field above.
     */
    private c d;

    /**
     * Set only by the constructor; no method shown here reads it.
     */
    private String e;

    public e(String source) {
        this.e = source;
    }

    public c a() {
        return a;
    }

    /**
     * 按类型获取缓存项
     *
     * @param type 类型
     * @return 缓存项，类型不支持时为null
     */
    public c a(String type) {
        c idItemCache;
        // The names are checked in order and the first match wins; a null type throws
        // NullPointerException from equals.
        if (type.equals(StringDecryptor.decode(""))) {
            idItemCache = b();
        } else if (type.equals(StringDecryptor.decode(""))) {
            idItemCache = a();
        } else if (type.equals(StringDecryptor.decode(""))) {
            idItemCache = d();
        } else if (type.equals(StringDecryptor.decode(""))) {
            idItemCache = c();
        } else {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            // Callers must handle null for any unsupported type name.
            return null;
        }
        return idItemCache;
    }

    public void a(c value) {
        this.a = value;
    }

    public c b() {
        return b_3;
    }

    public void b(c value) {
        this.b_3 = value;
    }

    public c c() {
        return d;
    }

    public void c(c value) {
        this.d = value;
    }

    public c d() {
        return c;
    }

    public void d(c value) {
        this.c = value;
    }
}
