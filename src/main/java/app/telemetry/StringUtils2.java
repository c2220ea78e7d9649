/*
 * String helpers: a null-or-empty check, an equality test that treats null and empty as equal, and
 * conversion of a string map to a JSON object string.
 */
package app.telemetry;

import java.util.Map;

import org.json.JSONObject;

public class StringUtils2 {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEqual(String str1, String str2) {
        // Null and empty count as the same: isEqual(null, "") is true, while isEqual("a", null) is
        // false.
        return isEmpty(str1) && isEmpty(str2) || (str1 != null && str1.equals(str2));
    }

    public static String toJson(Map<String, String> maps) {
        if (maps == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            for (String key : maps.keySet()) {
                String value = maps.get(key);
                // Entries with an empty key or value are dropped, so a map holding only such
                // entries gives "{}"; any JSON error makes the method return null.
                if (isEmpty(key) || isEmpty(value)) {
                    continue;
                }
                jsonObject.put(key, value);
            }
            return jsonObject.toString();
        } catch (Exception e) {
        }
        return null;
    }
}
