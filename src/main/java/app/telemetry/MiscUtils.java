/*
 * Works out the current process name, first from ActivityManager and then from a file read by PID,
 * and caches it in a static field. isMainProcess tests that name against a decoded suffix. The
 * class also merges JSON objects, builds URL-encoded query strings and compares values
 * null-safely.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MiscUtils {

    private static String processSuffix = StringDecryptor.decode("");
    private static String processName;

    public static boolean equalsSafe(Object a, Object b) {
        // True when both are null or are the same reference, otherwise the result of a.equals(b);
        // a null a with a non-null b gives false.
        return a == b || a != null && a.equals(b);
    }

    public static boolean jsonEquals(JSONObject a, JSONObject b) {
        // Compares the serialized text, so the result depends on the key order JSONObject emits;
        // when either side is null, the two are equal only if both are null.
        return a != null && b != null ? a.toString().equals(b.toString()) : equalsSafe(a, b);
    }

    public static String getProcessName(Context context) {
        String name = processName;
        // Cache hit; a null or empty cached name makes every call repeat the lookup.
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            try {
                // Searches the running processes for this PID; any exception, such as one from a
                // null process list, is printed and ignored.
                int pid = android.os.Process.myPid();
                ActivityManager am = (ActivityManager) context.getSystemService(
                    StringDecryptor.decode(""));
                Iterator<ActivityManager.RunningAppProcessInfo> processes =
                    am.getRunningAppProcesses().iterator();

                while (processes.hasNext()) {
                    ActivityManager.RunningAppProcessInfo info = processes.next();
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            processName = readProcessName();
            if (Logger2.debugEnabled) {
                Logger2.debug(StringDecryptor.decode("") + processName, null);
            }

            return processName;
        }
    }

    /**
     * Reads a file whose path is built from the current PID, one character at a time. Any error
     * returns null, and the reader is closed in finally either way.
     */
    private static String readProcessName() {
        BufferedReader reader = null;

        String result;
        try {
            reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(StringDecryptor.decode("")
                    + android.os.Process.myPid() + StringDecryptor.decode("")),
                StringDecryptor.decode("")));
            StringBuilder sb = new StringBuilder();

            while (true) {
                int c;
                // read() returns -1 at end of stream and 0 for a NUL character; both end the name,
                // so a NUL-terminated name stops at its terminator.
                if ((c = reader.read()) <= 0) {
                    result = sb.toString();
                    break;
                }

                sb.append((char) c);
            }
        } catch (Throwable e) {
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
            }

        }

        return result;
    }

    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        // A null name counts as not the main process.
        return name != null && name.endsWith(processSuffix);
    }

    /**
     * Copies every key of source into target, overwriting duplicates, and returns target itself. A
     * failing put is logged and stops the copy, keeping the keys already added.
     */
    public static JSONObject mergeJson(JSONObject target, JSONObject source) {
        try {
            Iterator<String> keys = source.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                target.put(key, source.opt(key));
            }
        } catch (JSONException e) {
            Logger2.logError(e);
        }

        return target;
    }

    /**
     * Starts from prefix and appends one key/value pair per map entry, in HashMap order, which is
     * unspecified.
     */
    public static String buildQuery(String prefix, HashMap<String, String> params, String encoding) {
        StringBuilder sb = new StringBuilder(prefix);

        for (String key : params.keySet()) {
            String encodedKey = encode(key, encoding);
            String value = params.get(key);
            // A null value becomes an empty string, so the key is still written followed by the
            // key/value separator.
            String encodedValue = value != null ? encode(value, encoding) : "";

            // The pair separator goes before every pair once the builder is non-empty, so a
            // non-empty prefix also gets one before the first pair; with an empty prefix, the
            // first pair has none.
            if (sb.length() > 0) {
                sb.append(StringDecryptor.decode(""));
            }

            sb.append(encodedKey);
            sb.append(StringDecryptor.decode(""));
            sb.append(encodedValue);
        }

        return sb.toString();
    }

    /**
     * A null encoding falls back to a decoded default charset name; an unsupported charset yields
     * an empty string in place of the value.
     */
    private static String encode(String value, String encoding) {
        try {
            return URLEncoder.encode(value,
                encoding == null ? StringDecryptor.decode("") : encoding);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Maps the boolean to one of two decoded strings.
     */
    public static String booleanToString(boolean value) {
        return value ? StringDecryptor.decode("") : StringDecryptor.decode("");
    }
}
