package cn.jiguang.info2;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;
import cn.jiguang.log2.Logger2;

/** Loads a helper class by name and collects the results of its getters as JSON. */
public final class DeviceInfoCollector {

    private static Class<?> loadClassFromContext(Context context, String className)
            throws ClassNotFoundException {
        if (className.trim().length() == 0) {
            throw new ClassNotFoundException(StringDecryptor.decode(""));
        }
        boolean hasContext = context != null;
        if (hasContext && Build.VERSION.SDK_INT >= 29) {
            try {
                return context.getClassLoader().loadClass(className);
            } catch (ClassNotFoundException e) {
                // Fall through to Class.forName
            }
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Logger2.warn(
                    StringDecryptor.decode(""),
                    String.format(StringDecryptor.decode(""), hasContext, e.getLocalizedMessage()));
            throw new ClassNotFoundException(StringDecryptor.decode(""), e);
        }
    }

    public static String collectInfoJson(Context context) {
        try {
            Class<?> helperClass = loadClassFromContext(context, StringDecryptor.decode(""));
            Object helperInstance = helperClass.newInstance();

            // Result unused; only fails when the method is missing
            helperClass.getMethod(StringDecryptor.decode(""), Context.class);
            Method secondGetter = helperClass.getMethod(StringDecryptor.decode(""), Context.class);
            Method thirdGetter = helperClass.getMethod(StringDecryptor.decode(""), Context.class);

            Object fourthValue =
                    helperClass.getMethod(StringDecryptor.decode(""), Context.class)
                            .invoke(helperInstance, context);
            Object thirdValue =
                    thirdGetter.invoke(helperInstance, context);
            Object secondValue =
                    secondGetter.invoke(helperInstance, context);

            JSONObject json = new JSONObject();
            json.put(StringDecryptor.decode(""), secondValue);
            json.put(StringDecryptor.decode(""), thirdValue);
            json.put(StringDecryptor.decode(""), fourthValue);
            return json.toString();
        } catch (Throwable e) {
            Logger2.warnQuiet(
                    StringDecryptor.decode(""),
                    new StringBuilder(StringDecryptor.decode(""))
                            .append(e.getMessage())
                            .toString());
            return "";
        }
    }
}
