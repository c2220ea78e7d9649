package cn.jiguang.o;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.device3.FileUtils2;

import java.io.File;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public final class d {
    public static boolean a(Context context, String fileName, String content) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return false;
        }
        try {
            synchronized (fileName) {
                File file = FileUtils2.getFile(context, fileName);
                if (file == null) {
                    return false;
                }
                boolean written = FileUtils2.writeString(file, content);
                return written;
            }
        } catch (Throwable th) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""), StringDecryptor.decode("") + th.getMessage());
            return false;
        }
    }

    public static String b(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        try {
            synchronized (fileName) {
                File file = FileUtils2.getFile(context, fileName);
                if (file == null) {
                    return null;
                }
                String fileContent = FileUtils2.readString(file);
                return fileContent;
            }
        } catch (Throwable th) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""), StringDecryptor.decode("") + th.getMessage());
            return null;
        }
    }

    public static JSONObject a(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        try {
            synchronized (fileName) {
                Object onEvent = JCoreManager.onEvent(context, StringDecryptor.decode(""), 42,
                        null, null, fileName);
                if (onEvent instanceof JSONObject) {
                    return (JSONObject) onEvent;
                }
            }
        } catch (Throwable th) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""), StringDecryptor.decode("") + th.getMessage());
        }
        return null;
    }

    public static boolean a(Context context, String fileName, JSONObject json) {
        if (context == null || TextUtils.isEmpty(fileName) || json == null) {
            return false;
        }
        try {
            synchronized (fileName) {
                Object onEvent = JCoreManager.onEvent(context, StringDecryptor.decode(""), 41, null, null, fileName, json);
                if (!(onEvent instanceof Boolean)) {
                    return false;
                }
                boolean booleanValue = ((Boolean) onEvent).booleanValue();
                return booleanValue;
            }
        } catch (Throwable th) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""), StringDecryptor.decode("") + th.getMessage());
            return false;
        }
    }
}
