/*
 * Reads device and app details: a region check from system properties and the default locale,
 * values from the app's manifest meta-data, app labels, and two Activity helpers. The meta-data
 * readers share one pattern: get the PackageManager, load ApplicationInfo with the meta-data flag,
 * and read one decoded key. Each returns an empty string, zero or false after logging when a piece
 * is missing or the lookup fails. System properties are read through reflection on a class and
 * method whose names are decoded at run time, falling back to the caller's default.
 */
package com.huawei.hms.util;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hms.support.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.telemetry.StringDecryptor;

public class PackageInfoUtils {

    // Checks a system property first, then the ROM property, then the default locale's country
    public static boolean isRegionMatched() {
        // A source is consulted only when the previous one is empty. A non-empty value decides the
        // answer even when it does not match.
        String value = readEmuiVersionProp();
        if (!TextUtils.isEmpty(value)) {
            return StringDecryptor.decode("").equalsIgnoreCase(value);
        }
        value = readRomProperty();
        if (!TextUtils.isEmpty(value)) {
            // The ROM value is lowercased with Locale.US and matched by substring, unlike the
            // other two sources, which must equal their decoded value ignoring case.
            return value.toLowerCase(Locale.US).contains(StringDecryptor.decode(""));
        }
        value = getDefaultCountry();
        if (!TextUtils.isEmpty(value)) {
            return StringDecryptor.decode("").equalsIgnoreCase(value);
        }
        return false;
    }

    private static String readEmuiVersionProp() {
        return getSystemProperty(StringDecryptor.decode(""), "");
    }

    /**
     * The Class object is passed as the receiver, which Java ignores when the reflected method is
     * static; otherwise the resulting IllegalArgumentException is caught. A null returned by the
     * invoked method is passed back as is, not replaced by the default.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> localObject = Class.forName(StringDecryptor.decode(""));
            return (String)localObject.getDeclaredMethod(StringDecryptor.decode(""), new Class[] {String.class, String.class}).invoke(localObject, new Object[] {key, defaultValue});
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | ClassCastException e) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode("") + key);
        }
        return defaultValue;
    }

    private static String readRomProperty() {
        return getSystemProperty(StringDecryptor.decode(""), "");
    }


    /**
     * A locale without a country gives an empty string, which leads isRegionMatched to return
     * false.
     */
    private static String getDefaultCountry() {
        Locale defaultCountry = Locale.getDefault();
        if (defaultCountry != null) {
            return defaultCountry.getCountry();
        }
        return "";
    }

    /**
     * The meta-data value may be of any type, such as an integer, so it is converted with
     * String.valueOf. A decoded prefix is stripped when present; otherwise the value is returned
     * whole.
     */
    public static String getAppIdFromMetaData(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        }
        try {
            // Flag 128 is PackageManager.GET_META_DATA; without it, metaData would be null.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo == null || applicationInfo.metaData == null) {
                Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return "";
            }
            Object appIdMeta = applicationInfo.metaData.get(StringDecryptor.decode(""));
            if(appIdMeta != null) {
                String appId = String.valueOf(appIdMeta);
                if (appId.startsWith(StringDecryptor.decode(""))) {
                    return appId.substring(StringDecryptor.decode("").length());
                }
                return appId;
            }
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        }
    }

    /**
     * The value may be of any type and is turned into text first. Missing, empty or
     * pattern-failing text all give 0.
     */
    public static int getVersionCodeFromMetaData(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return 0;
        }
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo == null || applicationInfo.metaData == null) {
                Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return 0;
            }
            Object versionCodeMeta = applicationInfo.metaData.get(StringDecryptor.decode(""));
            if (versionCodeMeta != null) {
                String versionCode = String.valueOf(versionCodeMeta);
                if (!TextUtils.isEmpty(versionCode)) {
                    return parseVersionCode(versionCode);
                }
            }
            // Reached when the key is absent or its text is empty.
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return 0;
        }
    }

    /**
     * Uses find rather than matches, so whether the whole string must fit depends on the decoded
     * pattern itself.
     */
    private static boolean matchesVersionPattern(String versionCode) {
        Matcher p = Pattern.compile(StringDecryptor.decode(""))
                .matcher(versionCode);
        return p.find();
    }

    // Packs up to four version parts into a single number, e.g. 1.2.3.4 -> 10203004
    private static int parseVersionCode(String versionCode) {
        // Parsing relies on the pattern check admitting only numeric parts, since
        // NumberFormatException is not caught. Parts 4, 0 and 1 give 40000000 + 0 + 1000 =
        // 40001000. With five or more parts only the first three count, because the fourth is
        // added only when there are exactly four.
        if (matchesVersionPattern(versionCode)) {
            String[] verSplit = versionCode.split(StringDecryptor.decode(""));
            // Fewer than three parts gives 0, the same value returned for missing meta-data.
            if (verSplit.length < 3) {
                return 0;
            }
            // Packed values stay distinct only while the second and third parts are below 100 and
            // the fourth is below 1000. A first part above 214 exceeds the int range.
            int version = Integer.parseInt(verSplit[0]) * 10000000 + Integer.parseInt(verSplit[1]) * 100000
                    + Integer.parseInt(verSplit[2]) * 1000;
            if (verSplit.length == 4) {
                version += Integer.parseInt(verSplit[3]);
            }
            return version;
        }
        return 0;
    }

    /**
     * Unlike the app id, the value must be a String starting with the decoded prefix; an
     * unprefixed value yields an empty string. getString with a default returns that default when
     * the key is missing, null or not a String.
     */
    public static String getCpIdFromMetaData(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        }
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo == null || applicationInfo.metaData == null) {
                Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return "";
            }
            String cpId = applicationInfo.metaData.getString(StringDecryptor.decode(""), "");
            if (cpId.startsWith(StringDecryptor.decode(""))) {
                return cpId.substring(StringDecryptor.decode("").length());
            }
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        }
    }

    /**
     * Bundle.getBoolean yields false when the key is absent or holds a non-boolean value, so an
     * unset flag and every failure path look the same to callers.
     */
    public static boolean getMetaDataBoolean(Context context) {
        if (context == null) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        } else {
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo == null || applicationInfo.metaData == null) {
                    Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return false;
                }
                return applicationInfo.metaData.getBoolean(StringDecryptor.decode(""));
            } catch (PackageManager.NameNotFoundException e) {
                Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            }
        }
    }

    /**
     * A null or empty pkgName means the calling app's own package. Flags of 0 are enough because
     * only the label is read.
     */
    public static String getAppLabel(Context context, String pkgName) {
        if (context == null) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return "";
        } else {
            try {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(TextUtils.isEmpty(pkgName) ? context.getPackageName() : pkgName, 0);
                CharSequence appLabelChar = packageManager.getApplicationLabel(appInfo);
                return appLabelChar != null ? appLabelChar.toString() : "";
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
                Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return "";
            }
        }
    }

    
    /**
     * Catches every Exception, such as the IllegalArgumentException that unbindService throws for
     * a connection that is not bound, and only logs its message.
     */
    public static void unbindServiceSafely(Context context, ServiceConnection serviceConn) {
        try {
            context.unbindService(serviceConn);
        } catch (Exception e) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
    }

    /**
     * Prefers activity and falls back to current when activity is null or finishing. Returns null
     * when neither is usable.
     */
    public static Activity chooseActiveActivity(Activity activity, Activity current) {
        if ((activity == null) || activity.isFinishing()) {
            if ((current != null) && !current.isFinishing()) {
                activity = current;
            } else {
                activity = null;
            }
        }
        return activity;
    }

    /**
     * Every bit of FLAG_FULLSCREEN must be set in the window flags. The activity and its window
     * must be non-null, since nothing here checks them.
     */
    public static boolean isFullscreen(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int flags = attributes.flags;
        int fullscreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        return (flags & fullscreenFlag) == fullscreenFlag;
    }
}
