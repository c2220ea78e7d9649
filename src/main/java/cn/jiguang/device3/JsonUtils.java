/*
 * Small helpers over org.json objects. They pretty-print with a fallback, copy a chosen set of
 * keys, merge one object shallowly into another, and measure the UTF-8 size of an object's compact
 * text.
 */
package cn.jiguang.device3;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public final class JsonUtils {

    public static String toPrettyString(JSONObject json) {
        if (json == null) {
            // A null object gives a fixed placeholder string.
            return StringDecryptor.decode("CxANWA==");
        }
        String result;
        try {
            // Indents by two spaces, and falls back to compact text if the indented form throws.
            result = json.toString(2);
        } catch (JSONException e) {
            result = json.toString();
        }
        return result;
    }

    /**
     * A key missing from input maps to null through opt. Putting null removes the key, so the
     * output holds only allowed keys that exist in input. Null or empty allowedKeys gives an empty
     * object.
     */
    public static JSONObject pickKeys(JSONObject input, Set<String> allowedKeys) {
        JSONObject output = new JSONObject();
        if (allowedKeys == null || allowedKeys.isEmpty()) {
            return output;
        }
        for (String key : allowedKeys) {
            try {
                Object value = input.opt(key);
                output.put(key, value);
            } catch (JSONException ignored) {
            }
        }
        return output;
    }

    public static void mergeInto(JSONObject target, JSONObject source) {
        if (source == null || source.length() == 0 || target == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // Source values overwrite target entries that share a key. A key whose put throws
                // is skipped.
                target.put(key, source.get(key));
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Measures the compact toString form, not the indented one. A null or empty object, or a
     * failing conversion, counts as 0.
     */
    public static int utf8ByteLength(JSONObject json) {
        if (json == null || json.length() == 0) {
            return 0;
        }
        try {
            byte[] bytes = StringUtils2.toUtf8Bytes(json.toString());
            return bytes.length;
        } catch (Throwable t) {
            return 0;
        }
    }
}
