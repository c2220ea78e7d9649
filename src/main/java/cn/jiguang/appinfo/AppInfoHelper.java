/*
 * Resolves and caches the app's identity and checks its setup: an app key, a distribution channel,
 * and a version name and code. The key comes from JConstants.APP_KEY when that is non-empty,
 * otherwise from manifest meta-data. The channel comes from SharedPreferences through SpHelper,
 * falling back to manifest meta-data. The version pair comes from PackageInfo. Each value sits in
 * a static field that, once filled, is returned without asking PackageManager again.
 * checkRequiredComponents combines ComponentChecker's class probes with permission checks against
 * three lists of names built in the static initializer.
 */
package cn.jiguang.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.bootstrap.Launcher;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.device3.StringUtils2;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;

import java.util.ArrayList;
import java.util.Locale;

import app.telemetry.StringDecryptor;

public final class AppInfoHelper {

    /**
     * Empty means not yet found, so loadAppKey repeats its manifest lookup on every call until it
     * gets a non-empty value.
     */
    private static String appKey = "";
    /**
     * Null means unresolved: getChannel only looks anything up while this is null, and saveChannel
     * writes it directly.
     */
    private static String channel;
    /**
     * Stays null if the package lookup threw, so getVersionInfo retries on its next call.
     */
    private static Pair<String, Integer> versionInfo;

    /**
     * Null until reading JConstants.APP_KEY throws, then false; from then on getAppKey skips the
     * constant and goes straight to loadAppKey.
     */
    private static Boolean initFailed;

    /**
     * An empty constant falls through to loadAppKey without touching initFailed, so the constant
     * is read again on the next call.
     */
    public static String getAppKey(Context ctx) {
        String staticKey;
        if (initFailed == null) {
            try {
                staticKey = JConstants.APP_KEY;
                if (!TextUtils.isEmpty(staticKey)) {
                    return staticKey;
                }
            } catch (Throwable t) {
                initFailed = false;
            }
        }
        return loadAppKey(ctx);
    }

    /**
     * Bundle.get plus toString is used rather than getString, so a meta-data value the manifest
     * parsed as a number or boolean still comes back as text; a null bundle or missing key gives
     * null.
     */
    public static String getBundleString(Bundle bundle, String key) {
        if (bundle == null)
            return null;
        Object obj = bundle.get(key);
        if (obj == null)
            return null;
        return obj.toString();
    }

    public static void saveChannel(Context ctx, String ch) {
        // The cache is set before persisting, so the trailing getChannel returns at once; if ch is
        // null, getChannel instead runs its full lookup.
        channel = ch;
        SpHelper.putValues(ctx, new PrefEntry[]{PrefEntry.stringPlainDefault().withValue(ch)});
        getChannel(ctx);
    }

    public static String loadAppKey(Context ctx) {
        if (!TextUtils.isEmpty(appKey)) {
            return appKey;
        }

        if (TextUtils.isEmpty(appKey)) {
            try {
                if (ctx != null) {
                    // 128 is PackageManager.GET_META_DATA; without that flag
                    // ApplicationInfo.metaData is null.
                    ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), 128);
                    if (appInfo != null && appInfo.metaData != null) {
                        // A missing entry sets appKey to null, which isEmpty treats like empty, so
                        // the next call retries; any exception is swallowed and leaves the field
                        // as it was.
                        appKey = getBundleString(appInfo.metaData, StringDecryptor.decode(""));
                        if (!TextUtils.isEmpty(appKey)) {
                            // Lower-casing uses the device's default locale.
                            appKey = appKey.toLowerCase(Locale.getDefault());
                        }
                    }
                } else {
                    Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            } catch (Throwable ignored) {
            }
        }

        return appKey;
    }

    public static String getChannel(Context ctx) {
        if (channel == null && ctx != null) {
            try {
                // A value saved in preferences wins over the manifest, and any non-null value,
                // even an empty one, is cached and ends the lookup.
                channel = SpHelper.readValue(ctx, PrefEntry.stringPlainDefault());
                if (channel != null) {
                    Logger2.debugPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(channel).toString());
                } else {
                    // Fall back to the channel declared in the manifest meta-data
                    ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), 128);
                    if (appInfo != null && appInfo.metaData != null) {
                        channel = getBundleString(appInfo.metaData, StringDecryptor.decode(""));
                        if (!TextUtils.isEmpty(channel)) {
                            // Whitespace is stripped only from the manifest value; a value read
                            // from preferences is used as stored.
                            channel = StringUtils2.removeWhitespace(channel);
                        }
                    }
                    Logger2.debugPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(channel).toString());
                }
            } catch (Throwable ignored) {
            }
        }
        return channel;
    }

    public static Pair<String, Integer> getVersionInfo(Context ctx) {
        if (versionInfo == null) {
            try {
                // A null ctx is not checked here: the resulting exception is caught below and
                // logged, and versionInfo stays null.
                PackageInfo pkgInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                String name = pkgInfo.versionName;
                // Longer names are cut to 30 characters; for example, a 42-character name keeps
                // its first 30.
                if (name != null && name.length() > 30) {
                    name = name.substring(0, 30);
                }
                versionInfo = new Pair<String, Integer>(name, pkgInfo.versionCode);
            } catch (Throwable t) {
                Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        }
        return versionInfo;
    }

    /**
     * Valid means exactly 24 characters. An empty key or any other length is logged, passed to
     * DeviceUtils.showNotification with -1, and reported as false.
     */
    public static boolean isAppKeyValid(Context ctx) {
        String key = getAppKey(ctx);
        String msg;
        if (TextUtils.isEmpty(key)) {
            Logger2.errorPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            msg = StringDecryptor.decode("");
        } else {
            if (key.length() == 24) {
                return true;
            }
            Logger2.errorPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(key).append(StringDecryptor.decode("")).toString());
            msg = new StringBuilder(StringDecryptor.decode("")).append(key).append(StringDecryptor.decode("")).toString();
        }
        DeviceUtils.showNotification(ctx, msg, -1);
        return false;
    }

    /**
     * Names in this list are tested with DeviceUtils.hasPermission and can fail the check; the
     * other two lists are tested with isPermissionDefined and only log warnings.
     */
    private static final ArrayList<String> requiredServices = new ArrayList<String>();
    private static final ArrayList<String> recommendedServices = new ArrayList<String>();
    private static final ArrayList<String> optionalServices = new ArrayList<String>();

    static {
        requiredServices.add(StringDecryptor.decode(""));
        requiredServices.add(StringDecryptor.decode(""));

        recommendedServices.add(StringDecryptor.decode(""));
        recommendedServices.add(StringDecryptor.decode(""));
        recommendedServices.add(StringDecryptor.decode(""));
        recommendedServices.add(StringDecryptor.decode(""));

        optionalServices.add(StringDecryptor.decode(""));
        optionalServices.add(StringDecryptor.decode(""));
        optionalServices.add(StringDecryptor.decode(""));
        optionalServices.add(StringDecryptor.decode(""));
    }

    public static boolean checkRequiredComponents(Context ctx) {
        // getChannel is called first so the channel cache is filled as a side effect.
        getChannel(ctx);
        boolean hasSpecialClass = ComponentChecker.getInstance().hasPrimaryClass() || ComponentChecker.getInstance().hasSecondaryClass();
        // If either probed class is present, the package name plus Launcher.permissionSuffix must
        // be defined, or the check fails at once. The name is then added to requiredServices, so
        // the app must also hold it in the loop below.
        if (hasSpecialClass) {
            String required = ctx.getPackageName() + Launcher.permissionSuffix;
            if (!DeviceUtils.isPermissionDefined(ctx, required)) {
                Logger2.errorPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(required).toString());
                return false;
            }
            requiredServices.add(required);
        }

        // The first missing required permission ends the check with false; the later loops never
        // change the result.
        for (String service : requiredServices) {
            if (!DeviceUtils.hasPermission(ctx, service)) {
                Logger2.errorPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(service).toString());
                return false;
            }
        }

        for (String service : recommendedServices) {
            if (!DeviceUtils.isPermissionDefined(ctx, service)) {
                Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(service).toString());
            }
        }

        for (String service : optionalServices) {
            if (!DeviceUtils.isPermissionDefined(ctx, service)) {
                Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(service).append(StringDecryptor.decode("")).toString());
            }
        }

        return true;
    }
}
