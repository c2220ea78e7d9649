/*
 * Reads an integer version by reflection. fetchProvider loads a class by name and calls a
 * no-argument method declared on it to obtain a provider object. getVersion then invokes a
 * no-argument method on that object and unboxes the Integer it returns. Callers reach it through a
 * lazily created singleton guarded by lock.
 */
package com.huawei.updatesdk.sdk.version.provider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.telemetry.StringDecryptor;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

public final class DirectApi implements VersionProvider {
    private static DirectApi instance = null;
    private static final Object lock = new Object();

    private DirectApi() {
    }

    public static DirectApi getInstance() {
        // Creation and return happen inside one synchronized block, so concurrent first calls all
        // receive the same instance.
        synchronized (lock) {
            if (instance == null) {
                instance = new DirectApi();
            }
            return instance;
        }
    }

    @Override
    public int getVersion() {
        // Two failure values: 0 when no provider object could be obtained, and -1 when the
        // provider exists but the method lookup or call throws one of the caught exceptions.
        int version = -1;
        Object obj = fetchProvider();
        if (obj != null) {
            try {
                Method method = obj.getClass().getMethod(StringDecryptor.decode(""));
                version = (Integer) method.invoke(obj);
            } catch (NoSuchMethodException e) {
                Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
            } catch (InvocationTargetException e) {
                Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
            } catch (IllegalAccessException e) {
                Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
            }
        } else {
            version = 0;
        }
        return version;
    }

    /**
     * Logs and returns null on any listed failure, which getVersion turns into 0;
     * getDeclaredMethod does not see inherited methods, and without setAccessible a method
     * inaccessible from here ends in IllegalAccessException.
     */
    private static Object fetchProvider() {
        try {
            Class<?> clazz = Class.forName(StringDecryptor.decode(""));
            Method method = clazz.getDeclaredMethod(StringDecryptor.decode(""));
            // static factory method; the receiver is ignored
            return method.invoke(clazz);
        } catch (ClassNotFoundException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        } catch (SecurityException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        } catch (NoSuchMethodException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        } catch (IllegalAccessException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        } catch (IllegalArgumentException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        } catch (InvocationTargetException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        }
        return null;
    }
}
