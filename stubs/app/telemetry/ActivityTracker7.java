// Stand-in for Pangle downloader's app status monitor (socialbase.downloader AppStatusManager): the app is in the background while none of its activities is started; it counts them from its first use on.
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class ActivityTracker7 implements Application.ActivityLifecycleCallbacks {
    private static volatile ActivityTracker7 instance;
    private int startedActivities;

    public static ActivityTracker7 getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker7.class) {
                if (instance == null) {
                    ActivityTracker7 tracker = new ActivityTracker7();
                    Context context = AppContextHolder.getAppContext();
                    if (context instanceof Application) {
                        ((Application) context).registerActivityLifecycleCallbacks(tracker);
                    }
                    instance = tracker;
                }
            }
        }
        return instance;
    }

    public synchronized boolean isBackground() {
        return startedActivities <= 0;
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
