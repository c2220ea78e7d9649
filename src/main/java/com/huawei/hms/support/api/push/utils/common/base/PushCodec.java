/*
 * Gathers static helpers used by the push code: JSON array parsing, hex conversion between bytes
 * and text, reflective lookups of an int and a string through named classes, collection of stored
 * preference keys into a JSON array, and reporting client details through the a() instance's a
 * method. The reflective helpers share logReflectError and return a fallback (0 or the given
 * default) instead of throwing, so callers receive the fallback rather than an exception. The
 * class keeps no state besides the constant digit table.
 */
package com.huawei.hms.support.api.push.utils.common.base;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.client.SubAppInfo;
import com.huawei.hms.support.log.Logger;
import com.huawei.hms.util.PackageInfoUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public abstract class PushCodec {
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Returns null both for an empty or null string and for text that is not a valid JSON array,
     * so callers must null-check instead of catching JSONException.
     */
    public static JSONArray parseJsonArray(String str) {
        if (TextUtils.isEmpty(str)) {
            Logger.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return null;
        }
        try {
            return new JSONArray(str);
        } catch (JSONException e) {
            Logger.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return null;
        }
    }

    /**
     * Null input gives null and an empty array gives an empty string; otherwise each byte becomes
     * two upper-case digits, e.g. -1 masks to 240 >> 4 = 15 and 15, giving FF, and 0x3C gives 3
     * then 12, giving 3C.
     */
    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return null;
        }
        if (data.length == 0) {
            return "";
        }
        char[] chars = new char[(data.length * 2)];
        for (int i = 0; i < data.length; i++) {
            byte b = data[i];
            int index = i * 2;
            char[] digits = HEX_DIGITS;
            chars[index] = digits[(b & 240) >> 4];
            chars[index + 1] = digits[b & 15];
        }
        return new String(chars);
    }

    public static byte[] hexToBytes(String str) {
        // Output length is half the input length, so an odd trailing character is ignored and a
        // one-character string yields an empty array.
        byte[] result = new byte[(str.length() / 2)];
        try {
            byte[] bytes = str.getBytes(StringDecryptor.decode(""));
            for (int i = 0; i < result.length; i++) {
                // Two input characters make one output byte: high half, then low half.
                byte high = (byte) (Byte.decode(StringDecryptor.decode("") + new String(new byte[]{bytes[i * 2]}, StringDecryptor.decode(""))).byteValue() << 4);
                result[i] = (byte) (high ^ Byte.decode(StringDecryptor.decode("") + new String(new byte[]{bytes[(i * 2) + 1]}, StringDecryptor.decode(""))).byteValue());
            }
        } catch (UnsupportedEncodingException e) {
            Logger.debug(StringDecryptor.decode(""),
                StringDecryptor.decode("") + e.getMessage());
        }
        return result;
    }

    /**
     * Reflectively calls a static method taking a string and an int on a named class and returns
     * its int result; 0 is returned when any listed reflection error occurs.
     */
    public static int getReflectedCode() {
        int i = 0;
        Object[] args = new Object[]{StringDecryptor.decode(""),
                0};
        Class<?>[] paramTypes = new Class<?>[]{String.class, int.class};
        try {
            Class<?> cls = Class.forName(StringDecryptor.decode(""));
            i = ((Integer) cls.getDeclaredMethod(StringDecryptor.decode(""), paramTypes).invoke(cls, args))
                .intValue();
            Logger.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + i);
        } catch (ClassNotFoundException e) {
            logReflectError(
                    StringDecryptor.decode(""));
        } catch (ExceptionInInitializerError e) {
            // This catch must precede the LinkageError one because ExceptionInInitializerError is
            // its subclass; in the other order the code would not compile.
            logReflectError(
                    StringDecryptor.decode(""));
        } catch (LinkageError e) {
            logReflectError(StringDecryptor.decode(""));
        } catch (NoSuchMethodException e) {
            logReflectError(
                    StringDecryptor.decode(""));
        } catch (IllegalAccessException e) {
            logReflectError(StringDecryptor.decode(""));
        } catch (IllegalArgumentException e) {
            logReflectError(
                    StringDecryptor.decode(""));
        } catch (InvocationTargetException e) {
            logReflectError(
                    StringDecryptor.decode(""));
        }
        return i;
    }

    private static void logReflectError(String str) {
        Logger.error(StringDecryptor.decode(""), str);
    }

    /**
     * Checks each key against one named preferences file and emits an object holding the key and
     * the constant 2 for every key present, keeping input order; duplicate keys in the list
     * produce duplicate entries, and missing keys are only logged.
     */
    public static JSONArray buildStoredKeyArray(List<String> list, Context context) throws JSONException {
        JSONArray array = new JSONArray();
        PushPrefs pushPrefs = new PushPrefs(context, StringDecryptor.decode(""));
        for (String str : list) {
            if (pushPrefs.contains(str)) {
                JSONObject object = new JSONObject();
                object.put(StringDecryptor.decode(""), str);
                object.put(StringDecryptor.decode(""), 2);
                if (object.length() > 0) {
                    array.put(object);
                }
            } else {
                Logger.debug(StringDecryptor.decode(""),
                    str + StringDecryptor.decode(""));
            }
        }
        return array;
    }

    /**
     * Skipped when the a().b() check is true or no client is given; otherwise builds a string map
     * and hands it to a().a with the client's context.
     */
    public static void reportClientInfo(ApiClient apiClient, String str) {
        if (com.huawei.hms.support.b.a.a().b() || apiClient == null) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecryptor.decode(""),
                apiClient.getPackageName());
        hashMap.put(StringDecryptor.decode(""), String.valueOf(20603301));
        SubAppInfo subAppInfo = apiClient.getSubAppInfo();
        // The sub-app ID is preferred; the client's app ID is used when there is no SubAppInfo or
        // its ID is null.
        String subAppID = subAppInfo != null ? subAppInfo.getSubAppID() : null;
        if (subAppID == null) {
            subAppID = apiClient.getAppID();
        }
        hashMap.put(StringDecryptor.decode(""), subAppID);
        // split takes a regular expression, and the two parts are recorded only when it yields
        // exactly two pieces; otherwise those entries are left out.
        String[] split = str.split(StringDecryptor.decode(""));
        if (split.length == 2) {
            hashMap.put(StringDecryptor.decode(""), split[0]);
            hashMap.put(StringDecryptor.decode(""), split[1]);
        }
        hashMap.put(StringDecryptor.decode(""), String.valueOf(0));
        hashMap.put(StringDecryptor.decode(""), String.valueOf(0));
        com.huawei.hms.support.b.a.a().a(apiClient.getContext(),
                StringDecryptor.decode(""), hashMap);
    }

    public static String getReflectedValue() {
        return callReflectedString(StringDecryptor.decode(""), "");
    }

    /**
     * A null or empty result from the reflective call both count as absent and are logged as a
     * warning.
     */
    public static boolean hasReflectedValue() {
        String reflectedValue = getReflectedValue();
        if (!TextUtils.isEmpty(reflectedValue)) {
            return true;
        }
        Logger.warn(StringDecryptor.decode(""),
                StringDecryptor.decode(""));
        return false;
    }

    public static boolean isHmsInitialized() {
        return PackageInfoUtils.isSupported();
    }

    /**
     * Calls a static String(String, String) method on a named class; on any listed reflection
     * failure, including a non-String result, the given default is returned, while a null returned
     * by the method itself passes through.
     */
    private static String callReflectedString(String str, String defaultValue) {
        try {
            Class<?> cls = Class.forName(StringDecryptor.decode(""));
            return (String) cls.getDeclaredMethod(StringDecryptor.decode(""),
                    String.class, String.class).invoke(cls, str, defaultValue);
        } catch (ClassNotFoundException e) {
            logReflectError(
                    StringDecryptor.decode(""));
        } catch (NoSuchMethodException e) {
            logReflectError(
                    StringDecryptor.decode(""));
        } catch (IllegalAccessException e) {
            logReflectError(
                    StringDecryptor.decode(""));
        } catch (IllegalArgumentException e) {
            logReflectError(
                    StringDecryptor.decode(""));
        } catch (InvocationTargetException e) {
            logReflectError(
                    StringDecryptor.decode(""));
        } catch (ClassCastException e) {
            logReflectError(
                    StringDecryptor.decode(""));
        }
        return defaultValue;
    }
}
