/*
 * Resolves resource ids by name through Resources.getIdentifier, with each public method supplying
 * a type string to one shared private helper. The Resources and package name come from the first
 * context passed and are cached in static fields for later calls.
 */
package com.huawei.updatesdk.support.util;

import android.content.Context;
import android.content.res.Resources;

import app.telemetry.StringDecryptor;

public final class ResourceUtils {
    private static String cachedPackageName;
    private static Resources resourcesCache;

    public static int getResourceId(Context context, String str) {
        return getResourceIdByType(context, str, StringDecryptor.decode(""));
    }

    private static int getResourceIdByType(Context context, String str, String str2) {
        // Later calls reuse these cached values even when given a different context, so ids are
        // always resolved against the first context's resources and package.
        if (resourcesCache == null) {
            resourcesCache = context.getResources();
        }
        // getIdentifier returns 0 when no resource matches, so callers must treat 0 as not found.
        return resourcesCache.getIdentifier(str, str2, getCachedPackageName(context));
    }

    private static String getCachedPackageName(Context context) {
        if (cachedPackageName == null) {
            cachedPackageName = context.getPackageName();
        }
        return cachedPackageName;
    }

    public static int getResourceIdAlt1(Context context, String str) {
        return getResourceIdByType(context, str, StringDecryptor.decode(""));
    }

    public static int getResourceIdAlt2(Context context, String str) {
        return getResourceIdByType(context, str, StringDecryptor.decode(""));
    }

    public static int getResourceIdAlt3(Context context, String str) {
        return getResourceIdByType(context, str, StringDecryptor.decode(""));
    }

    public static int getResourceIdAlt4(Context context, String str) {
        return getResourceIdByType(context, str, StringDecryptor.decode(""));
    }
}
