/*
 * Builds a plugin handle from an APK path supplied in JCoreHelper's dynamic info. It reads the
 * archive's package info, builds a Resources object over the APK's assets, and wraps a
 * PluginClassLoader that falls back to the host app's loader. loadPlugin is the entry point and
 * returns null on any failure. createPlugin fills the handle through the setters, and
 * readStaticInt and loadClass rely on the package name and class loader being set first.
 */
package cn.jpush.android.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import app.telemetry.StringDecryptor;

public class PluginLoader {
    private String packageName;
    private Resources resources;
    private ClassLoader classLoader;

    private static PackageInfo getArchiveInfo(Context context, String apkPath) {
        // Flag 1 is PackageManager.GET_ACTIVITIES; the result is null when the file cannot be
        // parsed as a package.
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 1);
    }

    public static PluginLoader loadPlugin(Context context) {
        try {
            Object dyInfo = JCoreHelper.getDyInfo(context, 2);
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + dyInfo);
            // Only a Map result is used; the APK path, optimized directory and library search path
            // are read from it by key, and the last two may be null.
            if (dyInfo != null && (dyInfo instanceof Map)) {
                Map map = (Map) dyInfo;
                String apkPath = (String) map.get(StringDecryptor.decode(""));
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + apkPath);
                if (!TextUtils.isEmpty(apkPath)) {
                    return createPlugin(context, apkPath, (String) map.get(StringDecryptor.decode("")), (String) map.get(StringDecryptor.decode("")));
                }
            }
        } catch (Throwable e) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return null;
    }

    private static PluginLoader createPlugin(Context context, String apkPath, String optimizedDirectory, String librarySearchPath) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        PackageInfo archiveInfo = getArchiveInfo(context, apkPath);
        if (archiveInfo == null) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + archiveInfo.packageName);
        // Creates an AssetManager reflectively and invokes one of its methods, looked up by a
        // decoded name, with the APK path. It is then wrapped in Resources using the host's
        // display metrics and configuration.
        AssetManager assetManager = (AssetManager) AssetManager.class.newInstance();
        AssetManager.class.getMethod(StringDecryptor.decode(""), new Class[]{String.class}).invoke(assetManager, new Object[]{apkPath});
        Resources resources = new Resources(assetManager, context.getResources().getDisplayMetrics(), context.getResources().getConfiguration());
        PluginLoader pluginLoader = new PluginLoader();
        pluginLoader.setResources(resources);
        pluginLoader.setPackageName(archiveInfo.packageName);
        pluginLoader.setClassLoader(new PluginClassLoader(apkPath, optimizedDirectory, librarySearchPath, context.getClassLoader()));
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + apkPath);
        return pluginLoader;
    }

    public int readStaticInt(String className, String fieldName) {
        // The class name is appended to the plugin package name with a decoded separator between
        // them.
        String fullClassName = this.packageName + StringDecryptor.decode("") + className;
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + fullClassName + StringDecryptor.decode("") + fieldName);
        try {
            // Reads a static field through get(null) and unboxes it as an Integer. A missing,
            // non-static or non-Integer field ends in the catch and yields 0, which callers cannot
            // tell apart from a stored 0.
            return ((Integer) this.classLoader.loadClass(fullClassName).getField(fieldName).get(null)).intValue();
        } catch (Throwable e) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return 0;
        }
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns null instead of throwing when neither the plugin nor the host loader has the class.
     */
    public Class loadClass(String className) {
        try {
            return this.classLoader.loadClass(className);
        } catch (ClassNotFoundException e) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return null;
        }
    }
}
