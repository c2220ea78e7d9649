/*
 * Reads a JSON field's text as a long, giving 0 for a null object, a missing key (optString
 * returns empty text) or any non-numeric text.
 */
package app.telemetry;

import org.json.JSONObject;

public class JsonLongReader {
    public static long parseLong(JSONObject extras, String key) {
        if (extras == null) {
            return 0L;
        }
        String value = extras.optString(key);
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
