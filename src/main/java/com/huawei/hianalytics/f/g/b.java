/*
 * Builds JSON objects describing the device for analytics reporting. The one-argument a gathers
 * the configuration locale through b(Context), the manufacturer, the OS release, the screen height
 * and width, and a property read through b(String, String), and stores each under a key produced
 * by StringDecryptor. The three-argument a reuses that object and adds two caller values. Each
 * builder logs through com.huawei.hianalytics.g.b.c and returns null when a JSONException occurs,
 * so callers must check for null.
 */
package com.huawei.hianalytics.f.g;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class b {

    /**
     * 构建设备信息
     * 
     * @return 设备信息，出错时返回null
     */
    public static JSONObject a(Context context) {
        String locale = b(context);
        // A missing manufacturer is replaced by a decoded default, so that entry is still written
        // instead of being dropped by put.
        String manufacturer = Build.MANUFACTURER == null ? StringDecryptor.decode("") : Build.MANUFACTURER;
        String release = Build.VERSION.RELEASE;
        // These are the pixel sizes DisplayMetrics reports for the current display configuration.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // The value comes from StreamUtils.getProperty through b(String, String); what happens
        // when the property is absent is decided there.
        String mix = b(StringDecryptor.decode(""), "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decode(""), locale);
            jsonObject.put(StringDecryptor.decode(""), mix);
            jsonObject.put(StringDecryptor.decode(""), manufacturer);
            // Unlike the other entries, this value is a fixed decoded constant rather than
            // something read from the device.
            jsonObject.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            jsonObject.put(StringDecryptor.decode(""), release);
            jsonObject.put(StringDecryptor.decode(""), height);
            jsonObject.put(StringDecryptor.decode(""), width);
        } catch (JSONException e) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            // Discards the partly filled object so callers get null instead of an incomplete
            // record.
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * 构建设备信息并加入两个附加字段
     * 
     * @return 设备信息，出错时返回null
     */
    public static JSONObject a(Context context, String first, String second) {
        // A null here means the base build already failed and was logged; this method logs again
        // before returning null.
        JSONObject deviceInfo = a(context);
        if (deviceInfo == null) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                StringDecryptor.decode(""));
            return null;
        }
        // Only an alias: the two extra fields go into the same object returned by a(Context), not
        // into a copy.
        JSONObject jsonObject = deviceInfo;
        try {
            jsonObject.put(StringDecryptor.decode(""), first);
            jsonObject.put(StringDecryptor.decode(""), second);
            return jsonObject;
        } catch (JSONException e) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                StringDecryptor.decode(""));
            return null;
        }
    }

    /**
     * Wraps one pair in a new object; the parameters arrive as (value, key), but key is written
     * first under the first decoded name.
     */
    public static JSONObject a(String value, String key) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decode(""), key);
            jsonObject.put(StringDecryptor.decode(""), value);
        } catch (JSONException e) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                StringDecryptor.decode(""));
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * 获取配置中的语言
     *
     * @return 语言，配置不完整时返回空字符串
     */
    public static String b(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // A missing configuration or locale gives an empty string instead of null; otherwise
        // Locale.toString yields forms such as en_US.
        return config != null && config.locale != null ? config.locale.toString() : "";
    }

    /**
     * Delegates to StreamUtils.getProperty and passes both arguments in the same order.
     */
    public static String b(String key, String value) {
        return com.huawei.hianalytics.util.StreamUtils.getProperty(key, value);
    }

}
