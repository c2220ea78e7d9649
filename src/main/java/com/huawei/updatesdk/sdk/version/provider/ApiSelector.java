/*
 * Chooses how version data will be read. detectAvailable first probes for a boolean field on a
 * class loaded by name. Failing that, it probes a boolean method on the object that
 * ReflectiveApi.fetchProvider returns, and it records the outcome in the shared static state.
 * getInstance runs that probe, then returns the DirectApi singleton when the field check passed
 * and the ReflectiveApi singleton in every other state, FAILED included. Once state leaves
 * NOT_LOADED, later calls reuse the recorded result without repeating the reflection.
 */
package com.huawei.updatesdk.sdk.version.provider;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.telemetry.StringDecryptor;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

/**
 * Api选择器
 */
public class ApiSelector {
    private static VersionProvider instance = null;
    /**
     * Moves out of NOT_LOADED on the first detectAvailable call; none of the shown code changes it
     * after that.
     */
    private static VersionProvider.LoadState state = VersionProvider.LoadState.NOT_LOADED;

    public static VersionProvider getInstance() {
        detectAvailable();
        if (state == VersionProvider.LoadState.DIRECT) {
            instance = DirectApi.getInstance();
        } else {
            instance = ReflectiveApi.getInstance();
        }
        return instance;
    }

    public static boolean detectAvailable() {
        // The field check takes priority: when it succeeds the result is DIRECT and the method
        // probe never runs.
        if (state == VersionProvider.LoadState.NOT_LOADED) {
            if (isEnabledByField()) {
                state = VersionProvider.LoadState.DIRECT;
            } else if (isEnabledByMethod()) {
                state = VersionProvider.LoadState.REFLECTIVE;
            } else {
                state = VersionProvider.LoadState.FAILED;
                return false;
            }
            return true;
        } else {
            // A FAILED probe is not retried, so every later call returns false.
            return state == VersionProvider.LoadState.REFLECTIVE || state == VersionProvider.LoadState.DIRECT;
        }
    }

    public static boolean isEnabledByMethod() {
        boolean ret = false;
        try {
            // A null provider leaves ret false, so a missing provider counts as disabled; each
            // caught reflection failure is logged and also yields false.
            Object obj = ReflectiveApi.fetchProvider();
            if (obj != null) {
                Method method = obj.getClass().getMethod(StringDecryptor.decode(""));
                ret = (Boolean) method.invoke(obj);
            }
        } catch (NoSuchMethodException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        } catch (IllegalAccessException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        } catch (InvocationTargetException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        }
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + ret);
        return ret;
    }

    private static boolean isEnabledByField() {
        boolean fieldEnabled;
        try {
            Class<?> clazz = Class.forName(StringDecryptor.decode(""));
            Field field = clazz.getDeclaredField(StringDecryptor.decode(""));
            // Lets the read work even when the field is not public; getDeclaredField only finds
            // fields declared on that class itself, not inherited ones.
            field.setAccessible(true);
            // static field, so no instance is needed
            fieldEnabled = field.getBoolean(null);
        } catch (ClassNotFoundException e) {
            // Every caught failure is logged as a warning rather than an error and reported as
            // disabled.
            Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
            fieldEnabled = false;
        } catch (NoSuchFieldException e) {
            Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
            fieldEnabled = false;
        } catch (IllegalAccessException e) {
            Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
            fieldEnabled = false;
        }
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + fieldEnabled);
        return fieldEnabled;
    }
}
