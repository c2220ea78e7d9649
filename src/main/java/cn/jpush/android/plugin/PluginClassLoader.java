/*
 * Loads classes from a plugin dex file first and falls back to a separate host class loader for
 * anything the plugin lacks.
 */
package cn.jpush.android.plugin;

import android.util.Log;

import dalvik.system.DexClassLoader;

import app.telemetry.StringDecryptor;

public class PluginClassLoader extends DexClassLoader {
    private ClassLoader classLoader;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader classLoader) {
        // The parent is the loader of DexClassLoader itself, not the host loader, so normal
        // delegation does not reach app classes; the host is consulted only in loadClass's
        // fallback.
        super(dexPath, optimizedDirectory, librarySearchPath, DexClassLoader.class.getClassLoader());
        this.classLoader = classLoader;
        Log.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    // Falls back to the host class loader when the plugin does not contain the class
    @Override
    public Class<?> loadClass(String className) throws ClassNotFoundException {
        try {
            return super.loadClass(className);
        } catch (ClassNotFoundException e) {
            try {
                return this.classLoader.loadClass(className);
            } catch (Throwable ignored) {
                // Any throwable from the host loader, not only ClassNotFoundException, becomes a
                // ClassNotFoundException naming the class.
                throw new ClassNotFoundException(StringDecryptor.decode("") + className);
            }
        }
    }
}
