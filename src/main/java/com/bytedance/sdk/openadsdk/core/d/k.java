/*
 * Holds the data for one ad: ids, URLs, flags, creatives, filter words, video, interaction and
 * material details, and links to a config object z and a response object v. Callers fill it
 * through many setters. Several getters read through z or v and fall back to fixed defaults when
 * those are null. af() turns the whole record into one JSONObject, and b(JSONObject) fills a small
 * subset back from JSON. A few static helpers run null-safe checks on an instance.
 */
package com.bytedance.sdk.openadsdk.core.d;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.utils.u;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * The class has no constructor logic: every field keeps its declared default until a setter runs.
 * Lists are created here, so G(), I(), J() and S() never return null.
 */
public class k {

    /**
     * l is one of the two fields that equals and hashCode compare, and b(JSONObject) overwrites
     * it.
     */
    private String l = StringDecryptor.decode("");
    private String p;
    private int s = 0;
    /**
     * Starts at -200, so m() returns -200 until h(int) has been called.
     */
    private int F = -200;
    /**
     * Creatives are appended one at a time by c(j). ab() checks them, and af() writes each one
     * out.
     */
    private List<j> e = new ArrayList<>();
    private String f;
    private String i;
    private String k;
    private boolean C;
    private int u_2;
    /**
     * Read raw by a(). b() reports whether it equals exactly 1.
     */
    private int M = 0;
    private boolean w;
    private int J;
    /**
     * Starts as a fresh d, so i() returns non-null unless a(d) is later given null.
     */
    private d H = new d();
    private int K = 1;
    private int D;
    private int N = 0;
    private List<FilterWord> r = new ArrayList<>();
    private AdSlot I;
    private r v;
    private a B;
    private boolean y;
    private int o;
    private String d_3;
    private boolean x;
    private int O = 0;
    private f n;
    private int G = 0;
    private String j;
    private List<String> g = new ArrayList<>();
    private List<String> h = new ArrayList<>();
    private j b;
    private j c;
    private int Q = 1;
    private long t;
    private b m;
    /**
     * Shared config. Most int getters that read it return a fixed default when it is null, and
     * af() writes all of them into one nested object.
     */
    private g z;
    private String E;
    private int R;
    private String q;
    private Map<String, Object> A;
    private JSONObject P;
    private int a_10;
    private String L;

    public int a() {
        return M;
    }

    public void a(int status) {
        this.M = status;
    }

    public boolean b() {
        return this.M == 1;
    }

    public int c() {
        return D;
    }

    public void b(int adType) {
        this.D = adType;
    }

    public String d() {
        return E;
    }

    public void a(String sessionId) {
        this.E = sessionId;
    }

    public int e() {
        return O;
    }

    public void c(int bidType) {
        this.O = bidType;
    }

    public int f() {
        return N;
    }

    public void d(int dspType) {
        this.N = dspType;
    }

    public int g() {
        return K;
    }

    public void e(int pageIndex) {
        this.K = pageIndex;
    }

    public int h() {
        return G;
    }

    public void f(int weight) {
        this.G = weight;
    }

    public d i() {
        return H;
    }

    public void a(d exposureInfo) {
        this.H = exposureInfo;
    }

    public AdSlot j() {
        return I;
    }

    public void a(AdSlot adSlot) {
        this.I = adSlot;
    }

    /**
     * Private: its only caller is the config block in af(). With no config it yields 0.
     */
    private int ag() {
        if (z == null) return 0;
        return z.d();
    }

    public int k() {
        if (z == null) return 0;
        return z.g();
    }

    public int l() {
        return J;
    }

    public void g(int retryCount) {
        this.J = retryCount;
    }

    public int m() {
        return F;
    }

    public void h(int minScore) {
        this.F = minScore;
    }

    public int n() {
        return Q;
    }

    public void i(int layoutType) {
        this.Q = layoutType;
    }

    public int o() {
        return R;
    }

    public void j(int sourceType) {
        this.R = sourceType;
    }

    /**
     * Returns true when there is no response. It returns false only when v exists and v.m() is
     * exactly 1. In contrast, q() returns false when v is missing.
     */
    public boolean p() {
        return v == null || v.m() != 1;
    }

    public boolean q() {
        return v != null && v.n() == 1;
    }

    public boolean r() {
        return C;
    }

    /**
     * Null-safe form of r(): a null ad gives false instead of throwing.
     */
    public static boolean a(k ad) {
        return ad != null && ad.r();
    }

    /**
     * Same test as the static b(k), but called on an instance, so it needs a non-null receiver.
     */
    public boolean s() {
        return r() && c() == 1;
    }

    public void a(boolean active) {
        this.C = active;
    }

    public boolean t() {
        return u() == 1;
    }

    /**
     * Defaults to 1 without a config, so t() is true when z is null.
     */
    public int u() {
        if (z == null) return 1;
        return z.a();
    }

    /**
     * Returns -1 when there is no config. This default differs from the 0 and 1 used by the
     * neighbouring getters.
     */
    public int ac() {
        if (z == null) return -1;
        return z.b();
    }

    public boolean v() {
        return z != null && z.c();
    }

    public int w() {
        if (z == null) return 1;
        return z.e();
    }

    public int x() {
        if (z == null) return 0;
        return z.f();
    }

    public a y() {
        return B;
    }

    /**
     * B is stored before the two helper calls, so anything they read from this ad through y()
     * returns the new material.
     */
    public void a(a material) {
        this.B = material;
        // also notify the web view helpers of this ad
        com.bytedance.sdk.openadsdk.core.widget.webview.d.a().b();
        com.bytedance.sdk.openadsdk.core.widget.webview.a.a.a(this);
    }

    public g z() {
        return z;
    }

    public void a(g config) {
        this.z = config;
    }

    public r A() {
        return v;
    }

    public void a(r adResponse) {
        this.v = adResponse;
    }

    public void b(String landingPageUrl) {
        this.p = landingPageUrl;
    }

    public String B() {
        return p;
    }

    public int C() {
        return a_10;
    }

    public void k(int renderType) {
        this.a_10 = renderType;
    }

    public j D() {
        return b;
    }

    public void a(j primaryCreative) {
        this.b = primaryCreative;
    }

    public j E() {
        return c;
    }

    public void b(j secondaryCreative) {
        this.c = secondaryCreative;
    }

    public String F() {
        return d_3;
    }

    public void c(String adTag) {
        this.d_3 = adTag;
    }

    /**
     * Returns the live list, not a copy, so a caller that edits it changes this ad and what ab()
     * and af() see.
     */
    public List<j> G() {
        return e;
    }

    /**
     * Appends without checking for duplicates. Adding the same creative twice lists it twice in
     * af().
     */
    public void c(j creative) {
        this.e.add(creative);
    }

    public String H() {
        return f;
    }

    public void d(String adId) {
        this.f = adId;
    }

    /**
     * This list and the one from J() have no setter. They are filled only by callers adding to the
     * returned live list.
     */
    public List<String> I() {
        return g;
    }

    public List<String> J() {
        return h;
    }

    public String K() {
        return i;
    }

    public void e(String codeId) {
        this.i = codeId;
    }

    public String L() {
        return j;
    }

    public void f(String adUrl) {
        this.j = adUrl;
    }

    public String M() {
        return k;
    }

    public void g(String deepLink) {
        this.k = deepLink;
    }

    public String N() {
        return l;
    }

    public void h(String slotKey) {
        this.l = slotKey;
    }

    public b O() {
        return m;
    }

    public void a(b videoInfo) {
        this.m = videoInfo;
    }

    public f P() {
        return n;
    }

    public void a(f interactionInfo) {
        this.n = interactionInfo;
    }

    public String Q() {
        return q;
    }

    public void i(String uniqueKey) {
        this.q = uniqueKey;
    }

    public int R() {
        return o;
    }

    public void l(int category) {
        this.o = category;
    }

    public List<FilterWord> S() {
        return r;
    }

    /**
     * Appends as given. A null entry is accepted here and later dropped by b(FilterWord) during
     * af().
     */
    public void a(FilterWord filterWords) {
        this.r.add(filterWords);
    }

    public long T() {
        return t;
    }

    public void a(long timestamp) {
        this.t = timestamp;
    }

    public int U() {
        return u_2;
    }

    public void m(int mode) {
        this.u_2 = mode;
    }

    public boolean V() {
        return w;
    }

    public void b(boolean rewarded) {
        this.w = rewarded;
    }

    public boolean W() {
        return x;
    }

    public void c(boolean skipEnabled) {
        this.x = skipEnabled;
    }

    public boolean X() {
        return y;
    }

    public void d(boolean endCardShown) {
        this.y = endCardShown;
    }

    public Map<String, Object> Y() {
        return A;
    }

    public void a(Map<String, Object> extraMap) {
        this.A = extraMap;
    }

    public JSONObject Z() {
        return P;
    }

    public void a(JSONObject extraJson) {
        this.P = extraJson;
    }

    public String aa() {
        return L;
    }

    public void j(String rawResponse) {
        this.L = rawResponse;
    }

    /**
     * Two ads are equal when they have the same runtime class and equal l and q strings. q has no
     * default, so it must be set through i(String) before this or hashCode runs.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        k request = (k) obj;
        return l.equals(request.l) && q.equals(request.q);
    }

    /**
     * Built from the same two fields as equals, so equal ads hash alike. The result is 31 *
     * l.hashCode() + q.hashCode().
     */
    @Override
    public int hashCode() {
        return l.hashCode() * 31 + q.hashCode();
    }

    /**
     * Valid only with at least one creative and with every creative's d() true. When category o is
     * 4, at least three are required. For example, o = 4 with two creatives fails before any d()
     * check.
     */
    public boolean ab() {
        if (e.isEmpty()) return false;
        if (o == 4 && e.size() < 3) return false;
        for (j creative : e) {
            if (!creative.d()) return false;
        }
        return true;
    }

    public int ae() {
        return s;
    }

    public void n(int adFlag) {
        this.s = adFlag;
    }

    /**
     * True only when the flag set by n(int) is exactly 1.
     */
    public boolean ad() {
        return ae() == 1;
    }

    /**
     * A null argument leaves the ad unchanged. Otherwise a_10 is forced to 4 and the existing
     * video info is replaced, not merged. optString does not throw on missing keys, so a partial
     * JSON still fills all three values.
     */
    public void b(JSONObject json) {
        if (json == null) return;
        this.a_10 = 4;
        this.l = json.optString(StringDecryptor.decode(""));
        this.p = json.optString(StringDecryptor.decode(""));
        this.m = new b();
        this.m.d(json.optString(StringDecryptor.decode("")));
        this.m.c(json.optString(StringDecryptor.decode("")));
        this.m.b(json.optString(StringDecryptor.decode("")));
    }

    /**
     * Fields go in a fixed order. If any put throws, the catch stops the build and returns what
     * was written so far. With org.json, putting a null value removes the key, so unset strings
     * such as p or f are simply left out.
     */
    public JSONObject af() {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecryptor.decode(""), C());
            object.put(StringDecryptor.decode(""), F());
            object.put(StringDecryptor.decode(""), N());
            object.put(StringDecryptor.decode(""), B());
            object.put(StringDecryptor.decode(""), V());
            object.put(StringDecryptor.decode(""), this.ae());
            object.put(StringDecryptor.decode(""), this.m());
            object.put(StringDecryptor.decode(""), this.r());
            object.put(StringDecryptor.decode(""), this.c());
            object.put(StringDecryptor.decode(""), this.d());
            object.put(StringDecryptor.decode(""), h());
            object.put(StringDecryptor.decode(""), a());
            object.put(StringDecryptor.decode(""), n());
            object.put(StringDecryptor.decode(""), o());

            // The primary creative is written only when it has a non-empty a(). The secondary one
            // below follows the same rule.
            j creative = D();
            if (creative != null && !TextUtils.isEmpty(creative.a())) {
                JSONObject json = new JSONObject();
                json.put(StringDecryptor.decode(""), creative.a());
                json.put(StringDecryptor.decode(""), creative.c());
                json.put(StringDecryptor.decode(""), creative.b());
                object.put(StringDecryptor.decode(""), json);
            }

            creative = E();
            if (creative != null && !TextUtils.isEmpty(creative.a())) {
                JSONObject json = new JSONObject();
                json.put(StringDecryptor.decode(""), creative.a());
                json.put(StringDecryptor.decode(""), creative.c());
                json.put(StringDecryptor.decode(""), creative.b());
                object.put(StringDecryptor.decode(""), json);
            }

            // The extra JSON is nested by reference, not copied.
            JSONObject json = Z();
            if (json != null) {
                object.put(StringDecryptor.decode(""), json);
            }

            // Reads d's six fields directly rather than through methods.
            d label = i();
            if (label != null) {
                JSONObject exposure = new JSONObject();
                exposure.put(StringDecryptor.decode(""), label.a);
                exposure.put(StringDecryptor.decode(""), label.b);
                exposure.put(StringDecryptor.decode(""), label.c);
                exposure.put(StringDecryptor.decode(""), label.d);
                exposure.put(StringDecryptor.decode(""), label.e);
                exposure.put(StringDecryptor.decode(""), label.f);
                object.put(StringDecryptor.decode(""), exposure);
            }

            AdSlot slot = j();
            if (slot != null) {
                JSONObject adSlotJson = slot.toJsonObj();
                object.put(StringDecryptor.decode(""), adSlotJson);
            }

            // G() never returns null, so this array is always written. With no creatives it is
            // empty.
            List<j> creatives = G();
            if (creatives != null) {
                JSONArray array = new JSONArray();
                for (j c : creatives) {
                    JSONObject json2 = new JSONObject();
                    json2.put(StringDecryptor.decode(""), c.a());
                    json2.put(StringDecryptor.decode(""), c.c());
                    json2.put(StringDecryptor.decode(""), c.b());
                    array.put(json2);
                }
                object.put(StringDecryptor.decode(""), array);
            }

            // The click and show URL lists are copied entry by entry, so they always appear as
            // arrays, possibly empty.
            List<String> clicks = I();
            if (clicks != null) {
                JSONArray array = new JSONArray();
                for (String click : clicks) {
                    array.put(click);
                }
                object.put(StringDecryptor.decode(""), array);
            }

            List<String> showUrls = J();
            if (showUrls != null) {
                JSONArray array = new JSONArray();
                for (String show : showUrls) {
                    array.put(show);
                }
                object.put(StringDecryptor.decode(""), array);
            }

            object.put(StringDecryptor.decode(""), H());
            object.put(StringDecryptor.decode(""), K());
            object.put(StringDecryptor.decode(""), L());
            object.put(StringDecryptor.decode(""), Q());
            object.put(StringDecryptor.decode(""), R());
            object.put(StringDecryptor.decode(""), r());
            object.put(StringDecryptor.decode(""), l());
            object.put(StringDecryptor.decode(""), M());
            object.put(StringDecryptor.decode(""), g());
            object.put(StringDecryptor.decode(""), f());
            object.put(StringDecryptor.decode(""), e());

            b info = O();
            if (info != null) {
                JSONObject videoInfo = new JSONObject();
                videoInfo.put(StringDecryptor.decode(""), info.c());
                videoInfo.put(StringDecryptor.decode(""), info.d());
                videoInfo.put(StringDecryptor.decode(""), info.b());
                videoInfo.put(StringDecryptor.decode(""), info.e());
                videoInfo.put(StringDecryptor.decode(""), info.f());
                videoInfo.put(StringDecryptor.decode(""), info.a());
                videoInfo.put(StringDecryptor.decode(""), info.g());
                object.put(StringDecryptor.decode(""), videoInfo);
            }

            f interactionConfig = P();
            if (interactionConfig != null) {
                JSONObject interactionInfo = new JSONObject();
                interactionInfo.put(StringDecryptor.decode(""), interactionConfig.a());
                interactionInfo.put(StringDecryptor.decode(""), interactionConfig.b());
                interactionInfo.put(StringDecryptor.decode(""), interactionConfig.c());
                object.put(StringDecryptor.decode(""), interactionInfo);
            }

            // Each word goes through b(FilterWord). Null, invalid or failing words come back null
            // and are skipped, so the array can be shorter than S().
            List<FilterWord> words = S();
            if (words != null) {
                JSONArray array = new JSONArray();
                for (FilterWord w : words) {
                    JSONObject wordJson = b(w);
                    if (wordJson != null) {
                        array.put(wordJson);
                    }
                }
                object.put(StringDecryptor.decode(""), array);
            }

            object.put(StringDecryptor.decode(""), U());
            object.put(StringDecryptor.decode(""), T());

            // Only one value from the response is exported. The key is absent when there is no
            // response.
            r response = A();
            if (response != null) {
                object.put(StringDecryptor.decode(""), response.l());
            }

            // Always written, even without a config. With z null the six values are 1, 0, 0, -1, 0
            // and 1, taken from w(), x(), ag(), ac(), k() and u() in that order.
            JSONObject configJson = new JSONObject();
            configJson.put(StringDecryptor.decode(""), w());
            configJson.put(StringDecryptor.decode(""), x());
            configJson.put(StringDecryptor.decode(""), ag());
            configJson.put(StringDecryptor.decode(""), ac());
            configJson.put(StringDecryptor.decode(""), k());
            configJson.put(StringDecryptor.decode(""), u());
            object.put(StringDecryptor.decode(""), configJson);

            // The extra map is copied key by key into a new object. An empty map still produces an
            // empty nested object.
            if (Y() != null) {
                JSONObject extraJson = new JSONObject();
                Set<Map.Entry<String, Object>> extraMap = Y().entrySet();
                if (extraMap != null && !extraMap.isEmpty()) {
                    for (Map.Entry<String, Object> e : extraMap) {
                        extraJson.put(e.getKey(), e.getValue());
                    }
                }
                object.put(StringDecryptor.decode(""), extraJson);
            }

            // Material strings are exported in the order title, description, image, video and
            // landing URL, then app name, then package name. This does not follow the order of a's
            // fields.
            a m = y();
            if (m != null) {
                JSONObject materialJson = new JSONObject();
                materialJson.put(StringDecryptor.decode(""), m.b());
                materialJson.put(StringDecryptor.decode(""), m.c());
                materialJson.put(StringDecryptor.decode(""), m.d());
                materialJson.put(StringDecryptor.decode(""), m.e());
                materialJson.put(StringDecryptor.decode(""), m.f());
                materialJson.put(StringDecryptor.decode(""), m.a());
                materialJson.put(StringDecryptor.decode(""), m.g());
                object.put(StringDecryptor.decode(""), materialJson);
            }

            object.put(StringDecryptor.decode(""), aa());
        } catch (Exception ignored) {
        }

        return object;
    }

    /**
     * Converts one filter word and, recursively, its second-level options. It returns null for a
     * null or invalid word and for any throwable, so the caller can skip it. The options array is
     * added only when it is non-empty.
     */
    private JSONObject b(FilterWord word) {
        if (word == null) return null;
        try {
            if (!word.isValid()) return null;
            JSONObject json = new JSONObject();
            json.put(StringDecryptor.decode(""), word.getId());
            json.put(StringDecryptor.decode(""), word.getName());
            json.put(StringDecryptor.decode(""), word.getIsSelected());
            if (word.hasSecondOptions()) {
                JSONArray array = new JSONArray();
                for (FilterWord o : word.getOptions()) {
                    array.put(b(o));
                }
                if (array.length() > 0) {
                    json.put(StringDecryptor.decode(""), array);
                }
            }
            return json;
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Null-safe check: the active flag C must be true and c() must equal 1.
     */
    public static boolean b(k ad) {
        return ad != null && ad.r() && ad.c() == 1;
    }

    /**
     * Same as b(k), but it requires c() to equal 0.
     */
    public static boolean c(k ad) {
        return ad != null && ad.r() && ad.c() == 0;
    }

    /**
     * Picks one of two caller-supplied values. When the ad's response exists and v.a() is 1, it
     * returns blocked. A null ad or a null response falls through to normal. Each branch logs
     * through u.b before returning.
     */
    public static boolean a(k ad, boolean normal, boolean blocked) {
        if (ad != null && ad.v != null && ad.v.a() == 1) {
            u.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return blocked;
        } else {
            u.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return normal;
        }
    }

    /**
     * A plain holder of seven material strings. Getters and fields do not share letters: a()
     * returns f, b() returns a, and so on. af() reads them through the getters.
     */
    public static class a {

        private String f;
        private String a;
        private String b;
        private String c;
        private String d;
        private String e;
        private String g;

        public String a() {
            return f;
        }

        public void a(String appName) {
            this.f = appName;
        }

        public String b() {
            return a;
        }

        public void b(String title) {
            this.a = title;
        }

        public String c() {
            return b;
        }

        public void c(String description) {
            this.b = description;
        }

        public String d() {
            return c;
        }

        public void d(String imageUrl) {
            this.c = imageUrl;
        }

        public String e() {
            return d;
        }

        public void e(String videoUrl) {
            this.d = videoUrl;
        }

        public String f() {
            return e;
        }

        public void f(String landingUrl) {
            this.e = landingUrl;
        }

        public String g() {
            return g;
        }

        public void g(String packageName) {
            this.g = packageName;
        }
    }
}
