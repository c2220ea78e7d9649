/*
 * Decides whether the push service is present on the device and caches that answer for the rest of
 * the process. isPushServiceReady takes a lock and runs isPushServiceInstalled only while the
 * cached state is still unchecked. It then stores 1 or 0, so after the first completed check,
 * later calls return the stored value without probing again. isPushServiceInstalled accepts either
 * a file found through hasReflectedFile or a regular file at a built path, and then also requires
 * a matching service to resolve. getVersionName is a separate helper that reads this app's own
 * version name.
 */
package com.huawei.hms.support.api.push.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.huawei.hms.support.log.Logger;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import app.telemetry.StringDecryptor;

/**
 * Check Push service available.
 */
public abstract class PushAvailability {
    /**
     * Guards availability so that concurrent first calls see one probe result instead of each
     * writing their own.
     */
    private static final Object LOCK = new Object();

    /** Cached result: -1 not checked yet, 1 available, 0 not available. */
    private static int availability = -1;

    /**
     * Returns true only when a file check passes and the package manager resolves at least one
     * service for an explicit component; any exception is logged and yields false.
     */
    private static boolean isPushServiceInstalled(Context context) {
        Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + availability);
        try {
            String str = StringDecryptor.decode("") + StringDecryptor.decode("");
            File file = new File(str);
            // When the reflective lookup finds an existing file, the plain-file test below is
            // skipped; otherwise the built path must be a regular file, not a directory.
            boolean reflectedFile = hasReflectedFile();
            if (reflectedFile) {
                Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else {
                if (!file.isFile()) {
                    return false;
                }
                Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            // The intent names a package and class directly, and 128 is
            // PackageManager.GET_META_DATA, so only services declared with that exact component
            // are listed.
            List<ResolveInfo> services = context
                .getPackageManager()
                .queryIntentServices(new Intent().setClassName(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode("")), 128);
            if (services == null || services.isEmpty()) {
                Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            }
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return true;
        } catch (Exception e) {
            // Because isPushServiceReady caches the returned value, a failure here keeps the
            // service marked unavailable for the rest of the process.
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        }
        return false;
    }

    /**
     * Check Push service available.
     *
     * @param context  A Context object
     * @return  True if Push service is available. False otherwise.
     */
    public static boolean isPushServiceReady(Context context) {
        Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + availability);
        synchronized (LOCK) {
            // -1 means no check has completed; only that state triggers the probe.
            if (-1 == availability) {
                if (isPushServiceInstalled(context)) {
                    availability = 1;
                } else {
                    availability = 0;
                }
            }
            return 1 == availability;
        }
    }

    /**
     * Loads a class by name, reads a static int field from it and passes that int with a string to
     * a static method returning a File; true only if that file is non-null and exists. Every
     * listed reflection failure is logged and gives false.
     */
    public static boolean hasReflectedFile() {
        try {
            Class<?> cls = Class.forName(StringDecryptor.decode(""));
            int i = (Integer) cls.getDeclaredField(StringDecryptor.decode("")).get(cls);
            File file = (File) cls.getDeclaredMethod(
                StringDecryptor.decode(""), String.class,
                int.class).invoke(cls, StringDecryptor.decode(""), i);
            if (file != null && file.exists()) {
                Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + file.getAbsolutePath());
                return true;
            }
        } catch (ClassNotFoundException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (SecurityException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (NoSuchFieldException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (NoSuchMethodException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (IllegalArgumentException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (IllegalAccessException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (InvocationTargetException e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return false;
    }

    /**
     * Starts from a default string and replaces it with this app's own versionName; on lookup
     * failure the default is returned, and a package with no versionName yields null.
     */
    public static String getVersionName(Context context) {
        String str = StringDecryptor.decode("");
        try {
            str = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (Exception e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
        return str;
    }
}
