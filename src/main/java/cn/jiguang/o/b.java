/*
 * Routes string-named actions from a Context caller to handler calls through two dispatch tables.
 * The first table's actions either return a value at once or run side effects. When the parameter
 * is a Bundle, a second table's actions read values from that Bundle. Both tables are string
 * switches that match on hashCode and confirm with equals. The private helper unpacks a binary
 * Bundle payload into JSON and stores its leading long in a static field, which one action's reply
 * step reads right after. Every failure is logged and reported as a null result.
 */
package cn.jiguang.o;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.prefs2.h;

import java.nio.ByteBuffer;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public final class b {
    /**
     * Leading long of the most recently unpacked payload. The Bundle parser writes it and the
     * reply code reads it straight after, so those two calls must stay in that order. It is static
     * and shared by every call.
     */
    private static long a_10;

    static {
        // Runs once when the class loads, passing three decoded strings to the same static call
        // before any dispatch can happen.
        cn.jiguang.ah.b.a(StringDecryptor.decode(""));
        cn.jiguang.ah.b.a(StringDecryptor.decode(""));
        cn.jiguang.ah.b.a(StringDecryptor.decode(""));
    }

    /**
     * Query-style actions return the handler's value. Side-effect actions, unknown actions, bad
     * input and any thrown error all give null, so a null result alone does not tell a caller
     * which of these happened.
     */
    public static Object a(Context context, String action, Object param) {
        try {
            // A null context or an empty action is logged and rejected before either table is
            // consulted.
            if (context == null) {
                cn.jiguang.y.a.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return null;
            }
            if (TextUtils.isEmpty(action)) {
                cn.jiguang.y.a.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return null;
            }
            // map the action to the branch that handles it without a bundle
            int actionType = -1;
            // hashCode picks the case and equals confirms it, so a different string whose hash
            // collides leaves actionType at -1 and falls to default.
            switch (action.hashCode()) {
                case -835320015:
                    if (action.equals(StringDecryptor.decode(""))) {
                        actionType = 6;
                    }
                    break;
                case -24181482:
                    if (action.equals(StringDecryptor.decode(""))) {
                        actionType = 1;
                    }
                    break;
                case 385278662:
                    if (action.equals(StringDecryptor.decode(""))) {
                        actionType = 0;
                    }
                    break;
                case 781805572:
                    if (action.equals(StringDecryptor.decode(""))) {
                        actionType = 4;
                    }
                    break;
                case 805881853:
                    if (action.equals(StringDecryptor.decode(""))) {
                        actionType = 2;
                    }
                    break;
                case 1207373895:
                    if (action.equals(StringDecryptor.decode(""))) {
                        actionType = 9;
                    }
                    break;
                case 1567409176:
                    if (action.equals(StringDecryptor.decode(""))) {
                        actionType = 3;
                    }
                    break;
                case 1660517635:
                    if (action.equals(StringDecryptor.decode(""))) {
                        actionType = 5;
                    }
                    break;
                case 1947980230:
                    if (action.equals(StringDecryptor.decode(""))) {
                        actionType = 7;
                    }
                    break;
                case 1976348689:
                    if (action.equals(StringDecryptor.decode(""))) {
                        actionType = 8;
                    }
                    break;
            }
            // Cases that return end the call here. Cases that break (0, 5, 7 and 9) and unmatched
            // actions go on to the Bundle stage. None of this table's hash codes appears in the
            // second table, so an action matched here reaches no second-table case.
            switch (actionType) {
                case 0:
                    cn.jiguang.i.b.a().c(context);
                    if (cn.jiguang.d.a.i(context)) {
                        cn.jiguang.w.a.a().c(context);
                    }
                    // Passes 2 only when the parameter is a Bundle whose flag is true; any other
                    // parameter, null included, passes 0.
                    cn.jiguang.z.a.a(context,
                            param instanceof Bundle && ((Bundle) param).getBoolean(StringDecryptor.decode("")) ? 2 : 0);
                    cn.jiguang.m.b.a().b(context);
                    cn.jiguang.m.d.a().b(context);
                    cn.jiguang.ab.a.a(context, StringDecryptor.decode(""));
                    cn.jiguang.ab.d.a(context, null);
                    break;
                case 1:
                    return cn.jiguang.w.a.a().f(context);
                case 2:
                    return cn.jiguang.ab.a.b(context);
                case 3:
                    return cn.jiguang.ab.a.a(context, param);
                case 4:
                    return cn.jiguang.m.b.a().e(context);
                case 5:
                    cn.jiguang.m.b.a().f(context);
                    cn.jiguang.ab.a.a(context, StringDecryptor.decode(""));
                    break;
                case 6:
                    return cn.jiguang.q.a.a(context);
                case 7:
                    cn.jiguang.ab.a.a(context, StringDecryptor.decode(""));
                    cn.jiguang.ap.b.a().b(3000, 3000L, new c());
                    break;
                case 8:
                    // This action always answers with an empty string, without using the context.
                    return "";
                case 9:
                    cn.jiguang.ab.a.a(context, StringDecryptor.decode(""));
                    break;
                default:
                    break;
            }
            Bundle bundle;
            // Only a Bundle parameter enables the second table; an Intent or any other object
            // skips it.
            if (param instanceof Bundle) {
                bundle = (Bundle) param;
            } else {
                bundle = null;
            }
            if (bundle != null) {
                // map the action to the branch that reads values from the bundle
                int bundleAction = -1;
                // Uses the same hash-then-equals matching as the first table; an action absent
                // here leaves bundleAction at -1 and does nothing.
                switch (action.hashCode()) {
                    case -1485564867:
                        if (action.equals(StringDecryptor.decode(""))) {
                            bundleAction = 7;
                        }
                        break;
                    case -955011762:
                        if (action.equals(StringDecryptor.decode(""))) {
                            bundleAction = 0;
                        }
                        break;
                    case -955005568:
                        if (action.equals(StringDecryptor.decode(""))) {
                            bundleAction = 1;
                        }
                        break;
                    case -691876648:
                        if (action.equals(StringDecryptor.decode(""))) {
                            bundleAction = 3;
                        }
                        break;
                    case 98618:
                        if (action.equals(StringDecryptor.decode(""))) {
                            bundleAction = 4;
                        }
                        break;
                    case 112894784:
                        if (action.equals(StringDecryptor.decode(""))) {
                            bundleAction = 5;
                        }
                        break;
                    case 1391522972:
                        if (action.equals(StringDecryptor.decode(""))) {
                            bundleAction = 2;
                        }
                        break;
                    case 1995819041:
                        if (action.equals(StringDecryptor.decode(""))) {
                            bundleAction = 8;
                        }
                        break;
                    case 2063320150:
                        if (action.equals(StringDecryptor.decode(""))) {
                            bundleAction = 6;
                        }
                        break;
                }
                switch (bundleAction) {
                    case 1:
                        // Bundle.getBoolean yields false when the key is absent; the value is
                        // logged and then passed on.
                        boolean isDeveloperMode = bundle.getBoolean(StringDecryptor.decode(""));
                        cn.jiguang.y.a.a(StringDecryptor.decode(""), StringDecryptor.decode("") + isDeveloperMode);
                        cn.jiguang.l.e.b(context, StringDecryptor.decode(""), isDeveloperMode);
                        break;
                    case 3:
                        cn.jiguang.ad.b.a_10 = bundle.getString(StringDecryptor.decode(""));
                        break;
                    case 4:
                        // The parser must run first because it sets the static leading long that
                        // the call below reads. A null result means the payload was missing or
                        // malformed, and the whole action is skipped.
                        JSONObject json = a(bundle);
                        if (json != null) {
                            // optInt gives 0 when the key is absent. Key 0 matches no case in the
                            // switch below, but the reply is still sent.
                            int key = json.optInt(StringDecryptor.decode(""));
                            long timestamp = e.a();
                            String info = cn.jiguang.n.a.a(context, key);
                            // Passes the long taken from this same payload, together with the info
                            // string. For example, a payload whose first eight bytes encode 7
                            // gives a_10 = 7 here.
                            byte[] signature = e.a(a_10, info);
                            // The reply is built and sent before the key-specific handling, so it
                            // goes out for every key, including keys that are no-ops below.
                            Bundle reply = new Bundle();
                            reply.putInt(StringDecryptor.decode(""), 25);
                            reply.putInt(StringDecryptor.decode(""), 1);
                            reply.putLong(StringDecryptor.decode(""), timestamp);
                            reply.putLong(StringDecryptor.decode(""), 0L);
                            reply.putByteArray(StringDecryptor.decode(""), signature);
                            if (!TextUtils.isEmpty(info)) {
                                cn.jiguang.y.a.a(StringDecryptor.decode(""), StringDecryptor.decode("") + info);
                            }
                            JCoreManager.onEvent(context, StringDecryptor.decode(""), 16, null, reply);
                            // Keys 4 and 5 are acted on only when the context check passes. Keys
                            // 9, 44, 45, 54 and 58 are accepted with no further work. Any key
                            // other than these and 50, 52, 55 and 70 matches no case.
                            switch (key) {
                                case 4:
                                case 5:
                                    if (cn.jiguang.d.a.i(context)) {
                                        cn.jiguang.w.a.a().a(context, json);
                                    }
                                    break;
                                case 9:
                                case 44:
                                case 58:
                                    break;
                                case 45:
                                    break;
                                case 50:
                                    cn.jiguang.ab.d.a(context, json);
                                    break;
                                case 52:
                                    cn.jiguang.i.b.a().a(context, json);
                                    break;
                                case 54:
                                    break;
                                case 55:
                                    h.a(context, json);
                                    break;
                                case 70:
                                    cn.jiguang.ab.a.a(context);
                                    break;
                            }
                        }
                        break;
                    case 5:
                        // Errors from this action are caught and logged here, so the method still
                        // runs to its end and returns null.
                        try {
                            cn.jiguang.y.a.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            if (bundle != null) {
                                int awakebyid = bundle.getInt(StringDecryptor.decode(""));
                                cn.jiguang.ad.f.a(context, awakebyid);
                            }
                        } catch (Throwable th2) {
                            cn.jiguang.y.a.a(StringDecryptor.decode(""), StringDecryptor.decode("") + th2.getLocalizedMessage());
                        }
                        break;
                    case 6:
                        cn.jiguang.aa.a.a().a(context, bundle);
                        break;
                    case 7:
                        // getInt yields 0 when the key is absent, so a Bundle without that key
                        // passes 0.
                        cn.jiguang.z.a.a(context, bundle.getInt(StringDecryptor.decode("")));
                        break;
                    case 8:
                        cn.jiguang.l.e.a(context, bundle.getBoolean(StringDecryptor.decode("")));
                        break;
                    default:
                        break;
                }
            }
            Intent intent = null;
            if (param instanceof Intent) {
                intent = (Intent) param;
            }
            if (intent != null && action.hashCode() == 1563192504) {
                action.equals(StringDecryptor.decode(""));
            }
            // Reached by every action that did not return earlier.
            return null;
        } catch (Throwable th) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""), StringDecryptor.decode("") + th.getMessage());
            return null;
        }
    }

    /**
     * Expects a big-endian layout, ByteBuffer's default: an 8-byte long, a 2-byte signed length,
     * then that many bytes of JSON text. For example, eight bytes, then 00 05, then five text
     * bytes yields a 5-byte string. A missing byte array, a buffer shorter than the declared
     * length, or text that is not JSON makes it throw, and the catch returns null.
     */
    private static JSONObject a(Bundle bundle) {
        try {
            ByteBuffer byteBuffer = ByteBuffer.wrap(bundle.getByteArray(StringDecryptor.decode("")));
            // Stored before the JSON is parsed, so a payload with a valid header but bad JSON
            // still replaces the shared long.
            a_10 = byteBuffer.getLong();
            // getShort is signed, so a length field above 32767 reads as negative. The array
            // allocation then throws, and the method returns null.
            int length = byteBuffer.getShort();
            byte[] jsonData = new byte[length];
            byteBuffer.get(jsonData);
            String eventJson = new String(jsonData, StringDecryptor.decode(""));
            cn.jiguang.y.a.a(StringDecryptor.decode(""), StringDecryptor.decode("") + eventJson);
            return new JSONObject(eventJson);
        } catch (Exception e) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return null;
        }
    }
}
