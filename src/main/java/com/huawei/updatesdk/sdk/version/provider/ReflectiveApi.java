/*
 * Performs the same version lookup as DirectApi, but its fetchProvider is public and is also what
 * ApiSelector.isEnabledByMethod uses to probe availability. A change to the class or method it
 * resolves therefore affects both the probe and getVersion. Instances come from a lazily created
 * singleton guarded by lock.
 */
package com.huawei.updatesdk.sdk.version.provider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.telemetry.StringDecryptor;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

/**
 * 反射Api
 */
public class ReflectiveApi implements VersionProvider {
    private static ReflectiveApi instance = null;
    private static final Object lock = new Object();

    public static ReflectiveApi getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ReflectiveApi();
            }
            return instance;
        }
    }

    @Override
    public int getVersion() {
        // Stays -1 when the method lookup or call throws a caught exception, and becomes 0 when
        // fetchProvider returns null, for example because the class cannot be found.
        int version = -1;
        try {
            Object obj = fetchProvider();
            if (obj != null) {
                Method method = obj.getClass().getMethod(StringDecryptor.decode(""));
                version = ((Integer) method.invoke(obj)).intValue();
            } else {
                version = 0;
            }
        } catch (NoSuchMethodException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        } catch (IllegalAccessException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        } catch (InvocationTargetException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        }
        return version;
    }

    /**
     * Unlike DirectApi's copy, this one does not catch SecurityException, so it propagates to the
     * caller; each caught failure is logged and turns into a null result.
     */
    public static Object fetchProvider() {
        try {
            Class<?> clazz = Class.forName(StringDecryptor.decode(""));
            Method method = clazz.getDeclaredMethod(StringDecryptor.decode(""));
            // static factory method; the receiver is ignored
            return method.invoke(clazz);
        } catch (NoSuchMethodException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        } catch (IllegalAccessException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        } catch (IllegalArgumentException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        } catch (InvocationTargetException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        } catch (ClassNotFoundException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        }
        return null;
    }
}
