/*
 * An immutable set of counters, timestamps, int pairs and a SparseArray, made only through the
 * nested builder a, whose setters return the builder for chaining and whose a() calls the private
 * constructor. The outer a() then writes the set into a JSONObject: each pair array as two keys,
 * the scalars as keys, and a nested object with a count and an array of per-item objects. Builder
 * and outer fields have different letters, so the constructor's mapping decides which setter feeds
 * which key.
 */
package com.bytedance.sdk.openadsdk.core.d;

import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class e {
    private final long i;
    private final long j;
    private final int h;
    private final int g;
    private final int f;
    private final int e;

    private final int k;

    private final int l;
    private final int m;

    private final int[] c;

    private final int[] d;
    private final int[] a;
    private final int[] b;

    /**
     * Not final, and the constructor assigns the builder's reference, so later changes the caller
     * makes to this SparseArray show up in the next a().
     */
    private SparseArray<com.bytedance.sdk.openadsdk.core.a.c.a> o;

    private final int n;

    /**
     * Fields are crossed over: builder h, i, g, j become a, b, c, d, and builder f, e, d, c, b, a
     * become e, f, g, h, i, j; only k, l and m keep their letters. The arrays are assigned, not
     * copied.
     */
    private e(a builder) {
        this.a = builder.h;
        this.b = builder.i;
        this.d = builder.j;
        this.c = builder.g;
        this.e = builder.f;
        this.f = builder.e;
        this.g = builder.d;
        this.h = builder.c;
        this.i = builder.b;
        this.j = builder.a;
        this.k = builder.k;
        this.l = builder.l;
        this.m = builder.m;
        this.n = builder.o;
        this.o = builder.n;
    }

    /**
     * 转为JSON对象，数组字段仅在长度为2时写入
     */
    public JSONObject a() {
        JSONObject json = new JSONObject();
        try {
            // Only an array of exactly two elements is written, for example {10, 20} gives two
            // keys with 10 and 20; null, {10} or {10, 20, 30} add nothing.
            if (a != null && a.length == 2) {
                json.putOpt(StringDecryptor.decode(""), a[0])
                        .putOpt(StringDecryptor.decode(""), a[1]);
            }
            if (b != null && b.length == 2) {
                json.putOpt(StringDecryptor.decode(""), b[0])
                        .putOpt(StringDecryptor.decode(""), b[1]);
            }
            if (c != null && c.length == 2) {
                json.putOpt(StringDecryptor.decode(""), c[0])
                        .putOpt(StringDecryptor.decode(""), c[1]);
            }
            if (d != null && d.length == 2) {
                json.putOpt(StringDecryptor.decode(""), d[0])
                        .putOpt(StringDecryptor.decode(""), d[1]);
            }

            JSONObject monitor = new JSONObject();
            JSONArray monitorItems = new JSONArray();
            // SparseArray values are walked by index, which follows ascending key order; null
            // values are skipped, and putOpt leaves out any item key whose value is null.
            if (o != null) {
                for (int i = 0; i < o.size(); i++) {
                    com.bytedance.sdk.openadsdk.core.a.c.a item = o.valueAt(i);
                    if (item != null) {
                        JSONObject itemJson = new JSONObject();
                        itemJson.putOpt(StringDecryptor.decode(""), item.c)
                                .putOpt(StringDecryptor.decode(""), item.b)
                                .putOpt(StringDecryptor.decode(""), item.a)
                                .putOpt(StringDecryptor.decode(""), item.d);
                        monitorItems.put(itemJson);
                    }
                }
            }
            // The monitor object is written even when o is null, then holding the count n and an
            // empty array.
            monitor.putOpt(StringDecryptor.decode(""), n)
                    .putOpt(StringDecryptor.decode(""), monitorItems);

            // Ints and longs are boxed, so putOpt never drops these keys.
            json.putOpt(StringDecryptor.decode(""), e)
                    .putOpt(StringDecryptor.decode(""), f)
                    .putOpt(StringDecryptor.decode(""), g)
                    .putOpt(StringDecryptor.decode(""), h)
                    .putOpt(StringDecryptor.decode(""), this.i)
                    .putOpt(StringDecryptor.decode(""), j)
                    .putOpt(StringDecryptor.decode(""), k)
                    .putOpt(StringDecryptor.decode(""), l)
                    .putOpt(StringDecryptor.decode(""), m)
                    .putOpt(StringDecryptor.decode(""), monitor);
        } catch (Exception ignore) {
        }
        return json;
    }

    /**
     * 构建器
     */
    public static class a {
        private long b;
        private long a;
        private int c;
        private int d;
        private int e;
        private int f;
        private int k;

        private int l;
        private int m;

        private int[] g;
        private int[] j;
        private int[] h;
        private int[] i;

        private SparseArray<com.bytedance.sdk.openadsdk.core.a.c.a> n;

        private int o;

        /**
         * The int overload of a sets o, which becomes the count in the monitor object; a(long) and
         * a(int[]) set other fields.
         */
        public a a(int value) {
            this.o = value;
            return this;
        }

        /**
         * The SparseArray is kept by reference and handed on to the built object.
         */
        public a a(SparseArray<com.bytedance.sdk.openadsdk.core.a.c.a> value) {
            this.n = value;
            return this;
        }

        public a a(long value) {
            this.a = value;
            return this;
        }

        public a b(long value) {
            this.b = value;
            return this;
        }

        public a b(int value) {
            this.c = value;
            return this;
        }

        public a c(int value) {
            this.d = value;
            return this;
        }

        public a d(int value) {
            this.e = value;
            return this;
        }

        public a e(int value) {
            this.f = value;
            return this;
        }

        public a f(int value) {
            this.k = value;
            return this;
        }

        public a g(int value) {
            this.l = value;
            return this;
        }

        public a h(int value) {
            this.m = value;
            return this;
        }

        public a a(int[] value) {
            this.g = value;
            return this;
        }

        public a b(int[] value) {
            this.h = value;
            return this;
        }

        public a c(int[] value) {
            this.i = value;
            return this;
        }

        public a d(int[] value) {
            this.j = value;
            return this;
        }

        /**
         * Each call makes a new object with the current values; unset ints and longs are 0 and
         * unset arrays or SparseArray are null, which a() then leaves out.
         */
        public e a() {
            return new e(this);
        }
    }
}
