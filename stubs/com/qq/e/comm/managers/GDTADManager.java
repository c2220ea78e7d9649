// Stand-in for GDT's SDK manager (com.qq.e.comm.managers.GDTADManager), which no registry serves. It keeps
// the app context and app id it is started with; its ad plugin is not shipped here, so starting it fails
// (initWith answers false) and the SDK's ads have no fill.
package com.qq.e.comm.managers;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.qq.e.comm.managers.plugin.PM;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GDTADManager {
    public static final ExecutorService INIT_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final GDTADManager INSTANCE = new GDTADManager();
    private final PM pm = new PM();
    private Context appContext;
    private String appId;

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean initWith(Context context, String appId) {
        if (context == null || appId == null || appId.isEmpty()) {
            GDTLogger.e("GDTADManager: no context or app id");
            return false;
        }
        this.appContext = context.getApplicationContext();
        this.appId = appId;
        GDTLogger.w("GDTADManager: no ad plugin to load");
        return false;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getAppId() {
        return appId;
    }

    public PM getPM() {
        return pm;
    }

    public String getProcessName() {
        if (appContext == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
