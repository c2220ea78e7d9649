// Stand-in for Taobao ACCS' client info (com.taobao.accs.client.GlobalClientInfo), which no registry serves: the app context and its package info.
package com.taobao.accs.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Builds one instance on the first call, double-checked. Later calls ignore their context and keep
 * the first caller's application context.
 */
public class GlobalClientInfo {
    private static volatile GlobalClientInfo instance;
    private static Context context;

    private GlobalClientInfo(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static GlobalClientInfo getInstance(Context ctx) {
        if (instance == null) {
            synchronized (GlobalClientInfo.class) {
                if (instance == null) {
                    instance = new GlobalClientInfo(ctx);
                }
            }
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
