/*
 * Provides one shared ClassLoader through a lazily created process-wide singleton. The loader is
 * the one that loaded this class; it is looked up on the first getClassLoader call and cached for
 * every later call.
 */
package com.taobao.accs.loader;

import com.taobao.accs.utl.ALog;

import app.telemetry.StringDecryptor;

public class ClassLoaderHolder {
    private static ClassLoaderHolder instance;
    private         ClassLoader      classLoader = null;
    private         boolean          initialized = false;

    /**
     * Synchronized on the class, so concurrent first calls still create only one holder.
     */
    public static synchronized ClassLoaderHolder getInstance() {
        if (instance == null) {
            instance = new ClassLoaderHolder();
        }
        return instance;
    }

    /**
     * Synchronized on the instance, so the loader is looked up and logged at most once.
     */
    public synchronized ClassLoader getClassLoader() {
        if (classLoader == null) {
            ALog.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            classLoader = ClassLoaderHolder.class.getClassLoader();
        }
        return classLoader;
    }
}
