/*
 * Looks up, among a package's declared components, the first whose class extends a given Android
 * component type, and checks the device manufacturer against a fixed lowercase filter.
 * findComponent turns the type into a PackageManager flag, fetches only that list, and loads each
 * declared class by name to test it. isSupportedManufacturer reads Build.MANUFACTURER and accepts
 * it when the filter is empty or matches. Both log and return null or false instead of throwing.
 */
package cn.jpush.android.util2;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.logging.Logger2;

import app.telemetry.StringDecryptor;

public final class AppUtils {
    private static String cachedKey = "";
    private static String cachedValue = "";
    private static final String manufacturerFilter = "".toLowerCase();

    public static ComponentInfo findComponent(Context context, String packageName, Class<?> componentClass) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + context + StringDecryptor.decode("")
                    + packageName + StringDecryptor.decode("") + componentClass);
            return null;
        }

        try {
            // PackageManager 查询标志：1 活动，2 接收器，4 服务，8 提供者
            int type = 0;
            // A class matching none of the four types leaves type at 0, so getPackageInfo is asked
            // for no component lists and the method returns null.
            if (Service.class.isAssignableFrom(componentClass)) {
                type = 4;
            } else if (BroadcastReceiver.class.isAssignableFrom(componentClass)) {
                type = 2;
            } else if (Activity.class.isAssignableFrom(componentClass)) {
                type = 1;
            } else if (ContentProvider.class.isAssignableFrom(componentClass)) {
                type = 8;
            }

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, type);
            ComponentInfo[] components = null;

            // For example, a BroadcastReceiver subclass yields flag 2, so only
            // packageInfo.receivers is scanned.
            switch (type) {
                case 1:
                    components = packageInfo.activities;
                    break;
                case 2:
                    components = packageInfo.receivers;
                    break;
                case 4:
                    components = packageInfo.services;
                    break;
                case 8:
                    components = packageInfo.providers;
                    break;
            }

            if (components == null) {
                return null;
            }

            for (ComponentInfo component : components) {
                try {
                    // Declared classes that cannot be loaded in this process are logged and
                    // skipped, and the first assignable entry in the returned array wins.
                    Class<?> clazz = Class.forName(component.name);
                    if (componentClass.isAssignableFrom(clazz)) {
                        return component;
                    }
                } catch (Throwable t) {
                    Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
                }
            }
        } catch (Throwable t) {
            Logger2.warnMessage(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
        }

        return null;
    }

    public static boolean isSupportedManufacturer(Context context) {
        if (context == null) {
            Logger2.warnMessage(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }

        // The manufacturer stays null if reading it throws, and the emptiness check below then
        // returns false.
        String manufacturer = null;
        try {
            manufacturer = Build.MANUFACTURER;
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + manufacturer);
        } catch (Throwable t) {
            Logger2.warnMessage(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
        }

        if (TextUtils.isEmpty(manufacturer)) {
            Logger2.warnMessage(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }

        if (TextUtils.isEmpty(manufacturerFilter)) {
            return true;
        }

        // The filter is lowercased at load time and the device value here, so the match ignores
        // case: a value of Abc compares as abc.
        if (TextUtils.equals(manufacturerFilter, manufacturer.toLowerCase())) {
            return true;
        }

        return false;
    }
}
