/*
 * Reads integer settings through a class and method found by reflection from decoded names,
 * falling back to the caller's default when lookup or invocation fails. The class and methods are
 * resolved on first use and kept in static fields, and the static initializer uses them at once to
 * set debugEnabled.
 */
package com.ta.utdid2.util;

import java.lang.reflect.Method;

import app.telemetry.StringDecryptor;

public class ReflectConfig {
    /**
     * True only when the setting read in the static block equals 1; the other utilities check it
     * before debug logging.
     */
    public static boolean debugEnabled;
    private static Class<?> configClass = null;
    private static Method stringParamMethod = null;
    private static Method getIntMethod = null;

    public static int getInt(String key, int defaultValue) {
        initReflection();
        try {
            // If the method lookup failed, getIntMethod is null and the resulting exception is
            // caught, so the default is returned.
            return ((Integer) getIntMethod.invoke(configClass, key, Integer.valueOf(defaultValue))).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    private static void initReflection() {
        try {
            // Only configClass guards the lookup, so once it is set the method lookups are not
            // attempted again.
            if (configClass == null) {
                configClass = Class.forName(StringDecryptor.decode(""));
                stringParamMethod = configClass.getDeclaredMethod(StringDecryptor.decode(""), String.class);
                getIntMethod = configClass.getDeclaredMethod(StringDecryptor.decode(""), String.class, Integer.TYPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        debugEnabled = getInt(StringDecryptor.decode(""), 0) == 1;
    }
}
