/*
 * Reads an int through a static method found by reflection, and falls back to a given default when
 * the lookup or call fails.
 */
package com.huawei.hms.reflect;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.telemetry.StringDecryptor;

/**
 * desc: reads an int config value through reflection
 */
public class IntConfigReader {
    /**
     * invoke gets the Class object as its receiver, which a static method ignores. Each listed
     * reflection or cast failure is logged and the default is returned.
     */
    public static int getInt(String name, int omitted) {
        try {
            Class<?> clazz = Class.forName(StringDecryptor.decode(""));
            Method method = clazz.getDeclaredMethod(StringDecryptor.decode(""),
                    new Class[] {String.class, int.class});
            return (Integer) method.invoke(clazz, new Object[] {name, omitted});
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | IllegalArgumentException | InvocationTargetException | ClassCastException exception) {
            Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return omitted;
    }

    public static class Defaults {
        /**
         * Computed once, when Defaults is first initialized, with 0 as the default.
         */
        public static final int fallback = getInt(StringDecryptor.decode(""), 0);
    }
}
