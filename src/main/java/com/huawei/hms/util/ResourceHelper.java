/*
 * Holds one process-wide Context and its package name, and looks up resource ids by name within
 * that package, with each resource type given as a decoded string. setContext must run before any
 * lookup, because every lookup dereferences the stored context.
 */
package com.huawei.hms.util;

import android.content.Context;

import app.telemetry.StringDecryptor;

public abstract class ResourceHelper {

    private static Context context;
    
    private static String packageName;
    
    public static Context getContext() {
        return context;
    }
    
    /**
     * Stores the package name together with the context, so both refer to the same app. A null
     * context throws here.
     */
    public static void setContext(Context context) {
        ResourceHelper.context = context;
        ResourceHelper.packageName = context.getPackageName();
    }

    public static int findResourceId(String name) {
        return context.getResources().getIdentifier(name, StringDecryptor.decode("CQQYWxBM"), packageName);
    }

    public static int findResourceIdForKind(String name) {
        return context.getResources().getIdentifier(name, StringDecryptor.decode("DAE="), packageName);
    }

    public static int findResourceIdForDefType(String name) {
        return context.getResources().getIdentifier(name, StringDecryptor.decode("FhETXQtf"), packageName);
    }

    public static String getStringResource(String name) {
        // An unknown name gives id 0 from getIdentifier, and getString then throws
        // Resources.NotFoundException, which reaches the caller.
        String value = context.getResources().getString(findResourceIdForDefType(name));
        if (value == null) {
            return "";
        }
        return value;
    }

    public static String getFormattedString(String name, Object... objArgs) {
        String value = context.getResources().getString(findResourceIdForDefType(name), objArgs);
        if (value == null) {
            return "";
        }
        return value;
    }

}
