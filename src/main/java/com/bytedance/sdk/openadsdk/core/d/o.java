/*
 * A package record: three strings plus a list of named items, converted to and from JSON text. f()
 * serializes only when all three strings are set. d(String) parses text by way of a(JSONObject),
 * which reads all keys strictly and returns null when the parsed result is incomplete. The nested
 * item type compares equal by name alone.
 */
package com.bytedance.sdk.openadsdk.core.d;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class o {

    private String a;
    private String b;
    private String c;
    /**
     * Created lazily by d() and never left null by a(List), so d() always returns a list.
     */
    private List<a> d;

    public String a() {
        return a;
    }

    public void a(String packageName) {
        this.a = packageName;
    }

    public String b() {
        return b;
    }

    public void b(String versionName) {
        this.b = versionName;
    }

    public String c() {
        return c;
    }

    public void c(String signature) {
        this.c = signature;
    }

    public List<a> d() {
        if (d == null) {
            d = new ArrayList<>();
        }
        return d;
    }

    /**
     * A null argument is replaced by an empty list, so later reads never see null.
     */
    public void a(List<a> items) {
        if (items == null) {
            items = new ArrayList<>();
        }

        this.d = items;
    }

    /**
     * Only checks for null. Empty strings pass.
     */
    public boolean e() {
        return c() != null
                && b() != null
                && a() != null;
    }

    /**
     * Returns null when the record is incomplete or serialization throws. Otherwise the items
     * array is always included, even if empty.
     */
    public String f() {
        if (e()) {
            try {
                JSONObject json = new JSONObject();
                json.putOpt(StringDecryptor.decode(""), a());
                json.putOpt(StringDecryptor.decode(""), b());
                json.putOpt(StringDecryptor.decode(""), c());
                JSONArray array = new JSONArray();
                if (d() != null) {
                    for (a item : d()) {
                        JSONObject it = new JSONObject();
                        it.putOpt(StringDecryptor.decode(""), item.a());
                        it.putOpt(StringDecryptor.decode(""), item.b());
                        it.putOpt(StringDecryptor.decode(""), item.c());
                        array.put(it);
                    }
                }
                json.putOpt(StringDecryptor.decode(""), array);
                return json.toString();
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * Returns null for null input or text that is not a JSON object.
     */
    public static o d(String bundle) {
        if (bundle == null) return null;
        try {
            return a(new JSONObject(bundle));
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * getString and getJSONArray throw when a key is missing, so every key must be present. The
     * item list is assigned only after all items parse, so a bad item leaves d unset. In that case
     * d() later yields an empty list.
     */
    public static o a(JSONObject json) {
        if (json == null) return null;
        o bundle = new o();
        try {
            bundle.a(json.getString(StringDecryptor.decode("")));
            bundle.b(json.getString(StringDecryptor.decode("")));
            bundle.c(json.getString(StringDecryptor.decode("")));
            JSONArray array = json.getJSONArray(StringDecryptor.decode(""));
            List<a> items = new ArrayList<>();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    a item = new a();
                    item.a(obj.getString(StringDecryptor.decode("")));
                    item.b(obj.getString(StringDecryptor.decode("")));
                    // The third item key is read with getInt and stored as the size through the
                    // int overload.
                    item.a(obj.getInt(StringDecryptor.decode("")));
                    items.add(item);
                }
            }
            bundle.a(items);
            if (!bundle.e()) {
                return null;
            }
        } catch (Throwable ignored) {
        }
        // a parse error keeps the fields read so far
        return bundle;
    }

    /**
     * One entry of the list: a name, a URL and an int size.
     */
    public static class a {

        private String a;
        private String b;
        private int c;

        /**
         * Compares names only. An item with a null name never equals another item. Objects of
         * other types fall back to identity.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof a) {
                return a != null && a.equals(((a) obj).a());
            }
            return super.equals(obj);
        }

        public String a() {
            return a;
        }

        public void a(String name) {
            this.a = name;
        }

        public String b() {
            return b;
        }

        public void b(String url) {
            this.b = url;
        }

        public int c() {
            return c;
        }

        public void a(int size) {
            this.c = size;
        }
    }
}
