/*
 * Holds one push message: the two-argument constructor stores a body and a checksum as text, b()
 * parses the body's JSON into many fields, c() builds JSON back from those fields, and getters
 * expose them. Parsing runs top-down: b() reads the outer object and its nested message object,
 * a(JSONObject) takes the message id, b(JSONObject) sets a padded or cut id, and c(JSONObject)
 * reads the action object and hands its data object to d(). d() picks e(), f(), g() or h() by
 * comparing r with fixed names, and i() reads an optional extra object through k() for buttons and
 * j() for the display style. Fields keep their defaults wherever b() stops early or finds no key,
 * and c() and the getters return those defaults.
 */
package com.huawei.hms.support.api.push.a.b;

import android.text.TextUtils;

import com.huawei.hms.support.log.a_2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class a implements Serializable {
    private String A;
    private String C;
    private String D;
    private String E;
    private String F;
    private String G;
    private String K;
    private String d;
    private String e;
    private String f;
    private String g;
    private int h;
    private String i;
    private int j;
    private String k;
    private int l;
    private int m;
    private String n;
    private String q;
    private String v;
    private String w;
    private String x;
    private String y;
    private String z;
    /**
     * Fields given initial values here keep them when the parsed JSON lacks the matching key, and
     * c() writes them out as they are; the others start as null or zero.
     */
    private String c = "";
    public int a_10 = 1;
    public String b_3 = "";
    private String o = "";
    private String p = "";
    private String r = "";
    private String s = "";
    private String t = "";
    private String u = "";
    private String B = "";
    private String H = "";
    private int I = 1;
    private int J = 0;
    /**
     * The default display style is the ordinal of constant b of the style enum; j() overwrites N
     * with the number it reads.
     */
    private int N = com.huawei.hms.support.api.push.a.c.a.b.ordinal();
    private int O = 0;
    /**
     * P, Q and R hold per-button texts filled by k(), and T holds image entries filled by j();
     * each stays null when its count is zero or below.
     */
    private String[] P = null;
    private String[] Q = null;
    private String[] R = null;
    private int S = 0;
    private String[] T = null;
    private String U = "";
    private String V = "";
    /**
     * L and M hold the body and checksum text decoded by the two-argument constructor; b() needs
     * both to be non-empty.
     */
    private String L;
    private String M;

    public a() {
    }

    /**
     * Both arrays are decoded with the charset named by the same decoded string; on failure the
     * error is logged and L and M stay null, so a later b() returns false at its first check.
     */
    public a(byte[] msgBody, byte[] msgChecksum) {
        try {
            this.L = new String(msgBody, StringDecryptor.decode(""));
            this.M = new String(msgChecksum, StringDecryptor.decode(""));
        } catch (Exception e) {
            a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    /**
     * Logs and returns the message id o, which stays empty until a(JSONObject) sets it during b().
     */
    public String a() {
        a_2.a(StringDecryptor.decode(""), StringDecryptor.decode("") + this.o);
        return this.o;
    }

    /**
     * Returns true only if the checksum and body are present, the body parses as JSON whose
     * integer field read into j equals 1, and the message, id and action objects all check out.
     * Each false path returns before later fields are read, so a failed parse can leave some
     * fields set and others at their defaults. JSONException and any other exception are caught,
     * logged and turned into false.
     */
    public boolean b() {
        try {
            if (TextUtils.isEmpty(this.M)) {
                a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            }
            // The checksum is copied into k before the body is checked, so d() can return it even
            // when the body later fails to parse.
            this.k = this.M;
            if (TextUtils.isEmpty(this.L)) {
                a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            }
            JSONObject jsonPushMessage = new JSONObject(this.L);
            // getInt throws JSONException if the key is missing or not numeric, which the catch
            // below turns into false.
            this.j = jsonPushMessage.getInt(StringDecryptor.decode(""));
            if (this.j != 1) {
                a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            }
            // These three outer keys are optional; when absent, c, b_3 and a_10 keep their
            // defaults of empty, empty and 1.
            if (jsonPushMessage.has(StringDecryptor.decode(""))) {
                this.c = jsonPushMessage.getString(StringDecryptor.decode(""));
                a_2.a(StringDecryptor.decode(""), StringDecryptor.decode("") + this.c);
            }
            if (jsonPushMessage.has(StringDecryptor.decode(""))) {
                this.b_3 = jsonPushMessage.getString(StringDecryptor.decode(""));
                a_2.a(StringDecryptor.decode(""), StringDecryptor.decode("") + this.b_3);
            }
            if (jsonPushMessage.has(StringDecryptor.decode(""))) {
                this.a_10 = jsonPushMessage.getInt(StringDecryptor.decode(""));
                a_2.a(StringDecryptor.decode(""), StringDecryptor.decode("") + this.a_10);
            }
            // org.json's getJSONObject throws JSONException when the key is missing or not an
            // object, so that case reaches the catch below rather than this null check.
            JSONObject jsonMsg = jsonPushMessage.getJSONObject(StringDecryptor.decode(""));
            if (jsonMsg == null) {
                a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            } else if (!a(jsonMsg)) {
                return false;
            } else {
                if (jsonMsg.has(StringDecryptor.decode(""))) {
                    this.p = jsonMsg.getString(StringDecryptor.decode(""));
                }
                // m and l both default to 1 when their keys are absent, so c() writes a number for
                // each.
                if (jsonMsg.has(StringDecryptor.decode(""))) {
                    this.m = jsonMsg.getInt(StringDecryptor.decode(""));
                } else {
                    this.m = 1;
                }
                if (jsonMsg.has(StringDecryptor.decode(""))) {
                    this.l = jsonMsg.getInt(StringDecryptor.decode(""));
                } else {
                    this.l = 1;
                }
                // Leaves n null when its key is absent; otherwise n holds the padded or cut id.
                b(jsonMsg);
                if (jsonMsg.has(StringDecryptor.decode(""))) {
                    // The array is kept as its JSON text; c() parses it back into a JSONArray only
                    // when that text is non-empty.
                    this.q = jsonMsg.getJSONArray(StringDecryptor.decode("")).toString();
                }
                // The overall result now rests on the action object: c(JSONObject) returns false
                // if it or its data object is missing.
                return c(jsonMsg);
            }
        } catch (JSONException e) {
            a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        } catch (Exception e2) {
            a_2.a(StringDecryptor.decode(""), e2.toString());
            return false;
        }
    }

    /**
     * Accepts the id as a String or an Integer, turning an Integer into decimal text, for example
     * 42 into "42". Any other type leaves o unchanged yet still returns true, since only the key's
     * presence decides the result.
     */
    private boolean a(JSONObject jsonMsg) throws JSONException {
        if (jsonMsg.has(StringDecryptor.decode(""))) {
            Object msg = jsonMsg.get(StringDecryptor.decode(""));
            if (msg instanceof String) {
                this.o = (String) msg;
            } else if (msg instanceof Integer) {
                this.o = String.valueOf(((Integer) msg).intValue());
            }
            return true;
        }
        a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return false;
    }

    // Left-pads the id to 48 characters, or cuts it to 48
    private void b(JSONObject jsonMsg) throws JSONException {
        if (jsonMsg.has(StringDecryptor.decode(""))) {
            String id = jsonMsg.getString(StringDecryptor.decode(""));
            StringBuilder paddingBuilder = new StringBuilder();
            int paddingCount = 0;
            if (TextUtils.isEmpty(id) || id.length() >= 48) {
                this.n = id.substring(0, 48);
                return;
            }
            // Example: an id of 40 characters gives paddingCount2 = 8, so the padding piece is
            // appended 8 times and the id follows it.
            int paddingCount2 = 48 - id.length();
            while (paddingCount < paddingCount2) {
                paddingBuilder.append(StringDecryptor.decode(""));
                paddingCount++;
            }
            paddingBuilder.append(id);
            this.n = paddingBuilder.toString();
        }
    }

    /**
     * Reads the action object. r is read with getString, so a missing key throws and b() returns
     * false; s defaults to empty, t defaults to the message id, and v and u are optional. An extra
     * object, when present, goes to i(), whose result is ignored. Returns false when the data key
     * is absent, otherwise whatever d() returns.
     */
    private boolean c(JSONObject jsonMsg) throws JSONException {
        if (!jsonMsg.has(StringDecryptor.decode(""))) {
            return false;
        }
        JSONObject jsonActionInfo = jsonMsg.getJSONObject(StringDecryptor.decode(""));
        if (jsonActionInfo == null) {
            return false;
        }
        this.r = jsonActionInfo.getString(StringDecryptor.decode(""));
        if (jsonActionInfo.has(StringDecryptor.decode(""))) {
            this.s = jsonActionInfo.getString(StringDecryptor.decode(""));
        } else {
            this.s = "";
        }
        if (jsonActionInfo.has(StringDecryptor.decode(""))) {
            this.t = jsonActionInfo.getString(StringDecryptor.decode(""));
        } else {
            // Falls back to the message id already read by a(JSONObject), so t matches o when no
            // value is given.
            this.t = "" + this.o;
        }
        if (jsonActionInfo.has(StringDecryptor.decode(""))) {
            this.v = jsonActionInfo.getString(StringDecryptor.decode(""));
        }
        if (jsonActionInfo.has(StringDecryptor.decode(""))) {
            this.u = jsonActionInfo.getString(StringDecryptor.decode(""));
        }
        if (jsonActionInfo.has(StringDecryptor.decode(""))) {
            i(jsonActionInfo);
        }
        // The data key is checked with has() before d() calls getJSONObject on it.
        if (!jsonActionInfo.has(StringDecryptor.decode(""))) {
            return false;
        }
        return d(jsonActionInfo);
    }

    /**
     * Sets h, using 0 when its key is absent, then compares r with fixed names and passes the data
     * object to one reader; the first two names share e(). The results of e(), f(), g() and h()
     * are ignored, so those branches give true even when the reader logs a missing field. Only the
     * branch that sets y can return false, when its one required key is absent. An r that matches
     * no name also gives true, and any exception is logged and gives false.
     */
    private boolean d(JSONObject jsonActionInfo) {
        try {
            JSONObject jsonActionData = jsonActionInfo.getJSONObject(StringDecryptor.decode(""));
            if (jsonActionData.has(StringDecryptor.decode(""))) {
                this.h = jsonActionData.getInt(StringDecryptor.decode(""));
            } else {
                this.h = 0;
            }
            if (StringDecryptor.decode("").equals(this.r) || StringDecryptor.decode("").equals(this.r)) {
                e(jsonActionData);
            } else if (StringDecryptor.decode("").equals(this.r)) {
                f(jsonActionData);
            } else if (StringDecryptor.decode("").equals(this.r)) {
                if (!jsonActionData.has(StringDecryptor.decode(""))) {
                    a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return false;
                }
                this.y = jsonActionData.getString(StringDecryptor.decode(""));
            } else if (StringDecryptor.decode("").equals(this.r)) {
                g(jsonActionData);
            } else if (StringDecryptor.decode("").equals(this.r)) {
                h(jsonActionData);
            }
            return true;
        } catch (Exception e) {
            a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
            return false;
        }
    }

    /**
     * Reads D and copies it into i, then lets a second key override i, so i ends as the second
     * key's value if present, else D's, else unchanged. Returns true only when the key for C is
     * present.
     */
    private boolean e(JSONObject jsonActionData) throws JSONException {
        if (jsonActionData == null) {
            return false;
        }
        if (jsonActionData.has(StringDecryptor.decode(""))) {
            this.D = jsonActionData.getString(StringDecryptor.decode(""));
            this.i = this.D;
        }
        if (jsonActionData.has(StringDecryptor.decode(""))) {
            this.i = jsonActionData.getString(StringDecryptor.decode(""));
        }
        if (jsonActionData.has(StringDecryptor.decode(""))) {
            this.C = jsonActionData.getString(StringDecryptor.decode(""));
            return true;
        }
        a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return false;
    }

    /**
     * Needs the keys for both z and A; if either is missing, nothing is read and false is
     * returned. B is optional and keeps its empty default.
     */
    private boolean f(JSONObject jsonActionData) throws JSONException {
        if (jsonActionData == null) {
            return false;
        }
        if (!jsonActionData.has(StringDecryptor.decode("")) || !jsonActionData.has(StringDecryptor.decode(""))) {
            a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        this.z = jsonActionData.getString(StringDecryptor.decode(""));
        this.A = jsonActionData.getString(StringDecryptor.decode(""));
        if (jsonActionData.has(StringDecryptor.decode(""))) {
            this.B = jsonActionData.getString(StringDecryptor.decode(""));
        }
        return true;
    }

    /**
     * Requires the key for E and returns false without reading anything else when it is absent. I,
     * J and K are each optional. F and G are read only as a pair, and H only along with them, as
     * in h().
     */
    private boolean g(JSONObject jsonActionData) throws JSONException {
        if (jsonActionData == null) {
            return false;
        }
        if (jsonActionData.has(StringDecryptor.decode(""))) {
            this.E = jsonActionData.getString(StringDecryptor.decode(""));
            if (jsonActionData.has(StringDecryptor.decode(""))) {
                this.I = jsonActionData.getInt(StringDecryptor.decode(""));
            }
            if (jsonActionData.has(StringDecryptor.decode(""))) {
                this.J = jsonActionData.getInt(StringDecryptor.decode(""));
            }
            if (jsonActionData.has(StringDecryptor.decode(""))) {
                this.K = jsonActionData.getString(StringDecryptor.decode(""));
            }
            if (jsonActionData.has(StringDecryptor.decode("")) && jsonActionData.has(StringDecryptor.decode(""))) {
                this.F = jsonActionData.getString(StringDecryptor.decode(""));
                this.G = jsonActionData.getString(StringDecryptor.decode(""));
                if (jsonActionData.has(StringDecryptor.decode(""))) {
                    this.H = jsonActionData.getString(StringDecryptor.decode(""));
                }
            }
            return true;
        }
        a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return false;
    }

    /**
     * Reads F and G as a pair, as g() does, plus optional H and J; without both pair keys nothing
     * is set and false is returned.
     */
    private boolean h(JSONObject jsonActionData) throws JSONException {
        if (jsonActionData == null) {
            return false;
        }
        if (jsonActionData.has(StringDecryptor.decode("")) && jsonActionData.has(StringDecryptor.decode(""))) {
            this.F = jsonActionData.getString(StringDecryptor.decode(""));
            this.G = jsonActionData.getString(StringDecryptor.decode(""));
            if (jsonActionData.has(StringDecryptor.decode(""))) {
                this.H = jsonActionData.getString(StringDecryptor.decode(""));
            }
            if (jsonActionData.has(StringDecryptor.decode(""))) {
                this.J = jsonActionData.getInt(StringDecryptor.decode(""));
            }
            return true;
        }
        a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return false;
    }

    /**
     * Builds three nested levels: action data inside the action, the action inside the message
     * data, and the message data inside the outer object along with j, c, b_3 and a_10. Every
     * field is written whatever r was. org.json's put with a null value removes the key, so string
     * fields still null are left out. The text is encoded with the named charset; on a JSON or
     * encoding error the error is logged and an empty array is returned.
     */
    public byte[] c() {
        try {
            JSONObject pushMsg = new JSONObject();
            JSONObject jsonData = new JSONObject();
            JSONObject jsonAction = new JSONObject();
            JSONObject jsonActionData = new JSONObject();
            jsonActionData.put(StringDecryptor.decode(""), this.h);
            jsonActionData.put(StringDecryptor.decode(""), this.d);
            jsonActionData.put(StringDecryptor.decode(""), this.e);
            jsonActionData.put(StringDecryptor.decode(""), this.f);
            jsonActionData.put(StringDecryptor.decode(""), this.g);
            jsonActionData.put(StringDecryptor.decode(""), this.E);
            jsonActionData.put(StringDecryptor.decode(""), this.I);
            jsonActionData.put(StringDecryptor.decode(""), this.J);
            jsonActionData.put(StringDecryptor.decode(""), this.K);
            jsonActionData.put(StringDecryptor.decode(""), this.F);
            jsonActionData.put(StringDecryptor.decode(""), this.G);
            jsonActionData.put(StringDecryptor.decode(""), this.H);
            jsonActionData.put(StringDecryptor.decode(""), this.C);
            jsonActionData.put(StringDecryptor.decode(""), this.D);
            jsonActionData.put(StringDecryptor.decode(""), this.i);
            jsonActionData.put(StringDecryptor.decode(""), this.z);
            jsonActionData.put(StringDecryptor.decode(""), this.A);
            jsonActionData.put(StringDecryptor.decode(""), this.B);
            jsonActionData.put(StringDecryptor.decode(""), this.y);
            jsonActionData.put(StringDecryptor.decode(""), this.x);
            jsonActionData.put(StringDecryptor.decode(""), this.w);
            jsonAction.put(StringDecryptor.decode(""), this.r);
            jsonAction.put(StringDecryptor.decode(""), this.s);
            jsonAction.put(StringDecryptor.decode(""), this.t);
            jsonAction.put(StringDecryptor.decode(""), this.u);
            jsonAction.put(StringDecryptor.decode(""), this.v);
            jsonAction.put(StringDecryptor.decode(""), jsonActionData);
            jsonData.put(StringDecryptor.decode(""), this.p);
            jsonData.put(StringDecryptor.decode(""), this.o);
            jsonData.put(StringDecryptor.decode(""), this.l);
            jsonData.put(StringDecryptor.decode(""), this.n);
            jsonData.put(StringDecryptor.decode(""), this.m);
            jsonData.put(StringDecryptor.decode(""), jsonAction);
            // q is null unless b() found the array, and an empty string would not parse as a
            // JSONArray, so both cases are skipped.
            if (this.q != null && this.q.length() > 0) {
                jsonData.put(StringDecryptor.decode(""), new JSONArray(this.q));
            }
            pushMsg.put(StringDecryptor.decode(""), this.j);
            pushMsg.put(StringDecryptor.decode(""), jsonData);
            pushMsg.put(StringDecryptor.decode(""), this.c);
            pushMsg.put(StringDecryptor.decode(""), this.b_3);
            pushMsg.put(StringDecryptor.decode(""), this.a_10);
            return pushMsg.toString().getBytes(StringDecryptor.decode(""));
        } catch (JSONException e) {
            a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (UnsupportedEncodingException e2) {
            a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return new byte[0];
    }

    /**
     * Returns the checksum text k as bytes in the named charset. k is set only by b(), once M is
     * non-empty, so before that this returns an empty array, as it also does on any encoding
     * error.
     */
    public byte[] d() {
        try {
            if (this.k == null || this.k.length() <= 0) {
                return new byte[0];
            }
            return this.k.getBytes(StringDecryptor.decode(""));
        } catch (Exception e) {
            a_2.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return new byte[0];
        }
    }

    /**
     * Reads the extra object; getJSONObject throws if the value is not an object, and the error is
     * logged and turned into false. When the checked key inside is absent, it returns false
     * without reading more. Buttons are read before the style.
     */
    private boolean i(JSONObject jsonActionInfo) {
        a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
        try {
            JSONObject msgExtra = jsonActionInfo.getJSONObject(StringDecryptor.decode(""));
            if (!msgExtra.has(StringDecryptor.decode(""))) {
                return false;
            }
            k(msgExtra);
            j(msgExtra);
            return true;
        } catch (JSONException e) {
            a_2.b(StringDecryptor.decode(""), e.toString());
            return false;
        }
    }

    // Reads the display style and the extra data it needs
    private void j(JSONObject msgExtra) throws JSONException {
        this.N = msgExtra.getInt(StringDecryptor.decode(""));
        a_2.a(StringDecryptor.decode(""), StringDecryptor.decode("") + this.N);
        com.huawei.hms.support.api.push.a.c.a st = com.huawei.hms.support.api.push.a.c.a.b;
        // A number out of range, such as -1 or one equal to the enum's length, keeps the default
        // constant b for the switch, while N keeps the raw number that u() returns.
        if (this.N >= 0 && this.N < com.huawei.hms.support.api.push.a.c.a.values().length) {
            st = com.huawei.hms.support.api.push.a.c.a.values()[this.N];
        }
        switch (st) {
            // Constants g and i share one reader for V, f reads U, and e reads the image list; any
            // other style reads nothing more.
            case g:
            case i:
                if (msgExtra.has(StringDecryptor.decode(""))) {
                    this.V = msgExtra.getString(StringDecryptor.decode(""));
                    a_2.a(StringDecryptor.decode(""), StringDecryptor.decode("") + this.V);
                    return;
                }
                return;
            case f:
                if (msgExtra.has(StringDecryptor.decode(""))) {
                    this.U = msgExtra.getString(StringDecryptor.decode(""));
                    a_2.a(StringDecryptor.decode(""), StringDecryptor.decode("") + this.U);
                    return;
                }
                return;
            case e:
                if (msgExtra.has(StringDecryptor.decode(""))) {
                    this.S = msgExtra.getInt(StringDecryptor.decode(""));
                }
                // A count of zero or less, including a missing key with S still 0, leaves T null.
                if (this.S > 0) {
                    // at most 6 images
                    if (this.S > 6) {
                        this.S = 6;
                    }
                    a_2.a(StringDecryptor.decode(""), StringDecryptor.decode("") + this.S);
                    this.T = new String[this.S];
                    // Example: a count of 9 is capped to 6, so keys with the suffixes 1 to 6 are
                    // tried, and any missing one leaves its slot null.
                    for (int index = 0; index < this.S; index++) {
                        String imageUrl = StringDecryptor.decode("") + (index + 1);
                        if (msgExtra.has(imageUrl)) {
                            this.T[index] = msgExtra.getString(imageUrl);
                        }
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Reads a button count into O, capped at 3, and fills P, Q and R, all of that length, from
     * keys built as a prefix, the button number starting at 1, and a suffix. A missing key leaves
     * its slot null, and a count of zero or below leaves all three arrays null.
     */
    private void k(JSONObject msgExtra) throws JSONException {
        if (msgExtra.has(StringDecryptor.decode(""))) {
            this.O = msgExtra.getInt(StringDecryptor.decode(""));
        }
        if (this.O > 0) {
            // at most 3 buttons
            if (this.O > 3) {
                this.O = 3;
            }
            a_2.a(StringDecryptor.decode(""), StringDecryptor.decode("") + this.O);
            this.P = new String[this.O];
            this.Q = new String[this.O];
            this.R = new String[this.O];
            // Example: a count of 5 becomes 3, so keys for buttons 1, 2 and 3 are tried, and P[0]
            // holds the first button's text.
            for (int button = 0; button < this.O; button++) {
                String name100 = StringDecryptor.decode("") + (button + 1) + StringDecryptor.decode("");
                String intent = StringDecryptor.decode("") + (button + 1) + StringDecryptor.decode("");
                String intentParam = StringDecryptor.decode("") + (button + 1) + StringDecryptor.decode("");
                if (msgExtra.has(name100)) {
                    this.P[button] = msgExtra.getString(name100);
                }
                if (msgExtra.has(intent)) {
                    this.Q[button] = msgExtra.getString(intent);
                }
                if (msgExtra.has(intentParam)) {
                    this.R[button] = msgExtra.getString(intentParam);
                }
            }
        }
    }

    public String e() {
        return this.c;
    }

    public int f() {
        return this.h;
    }

    /**
     * Returns i, which e() sets from one of two keys, the second one winning when both are
     * present.
     */
    public String g() {
        return this.i;
    }

    /**
     * Returns the padded or cut id, or null when its key was absent.
     */
    public String h() {
        return this.n;
    }

    public String i() {
        return this.p;
    }

    public String j() {
        return this.q;
    }

    public String k() {
        return this.r;
    }

    public String l() {
        return this.s;
    }

    public String m() {
        return this.t;
    }

    public String n() {
        return this.u;
    }

    public String o() {
        return this.y;
    }

    public String p() {
        return this.z;
    }

    public String q() {
        return this.A;
    }

    public String r() {
        return this.B;
    }

    public String s() {
        return this.C;
    }

    public String t() {
        return this.D;
    }

    /**
     * Returns the raw style number, which may lie outside the enum's range; j() clamps only its
     * local copy.
     */
    public int u() {
        return this.N;
    }

    /**
     * Returns the array itself, not a copy; it is null when no buttons were read.
     */
    public String[] v() {
        return this.P;
    }

    /**
     * Holds the third per-button value for each button, with null slots where a key was missing.
     */
    public String[] w() {
        return this.R;
    }

    /**
     * U stays empty unless the style resolved to constant f and its key was present.
     */
    public String x() {
        return this.U;
    }
}
