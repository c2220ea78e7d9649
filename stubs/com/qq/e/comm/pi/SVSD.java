// Stand-in for GDT's download-service delegate interface (com.qq.e.comm.pi.SVSD), which no registry serves:
// the plugin's object that the SDK's DownloadService hands its calls to.
package com.qq.e.comm.pi;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

public interface SVSD {
    void onCreate();

    IBinder onBind(Intent intent);

    boolean onUnbind(Intent intent);

    void onRebind(Intent intent);

    int onStartCommand(Intent intent, int flags, int startId);

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTrimMemory(int level);

    void onTaskRemoved(Intent rootIntent);

    void onDestroy();
}
