// Stand-in for Pangle downloader's app status monitor (socialbase.downloader AppStatusManager): the app is in the background while none of its activities is started; it counts them from its first use on and tells its listeners when the app comes to the foreground or goes to the background.
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker7 implements Application.ActivityLifecycleCallbacks {
    private static volatile ActivityTracker7 instance;
    private int startedActivities;
    private final List<ForegroundListener> listeners = new ArrayList<>();

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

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

    public void addListener(ForegroundListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    private void notifyListeners(boolean foreground) {
        List<ForegroundListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (ForegroundListener listener : copy) {
            if (foreground) {
                listener.onForeground();
            } else {
                listener.onBackground();
            }
        }
    }

    public synchronized boolean isBackground() {
        return startedActivities <= 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean cameForward;
        synchronized (this) {
            startedActivities++;
            cameForward = startedActivities == 1;
        }
        if (cameForward) {
            notifyListeners(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean wentBack = false;
        synchronized (this) {
            if (startedActivities > 0) {
                startedActivities--;
                wentBack = startedActivities == 0;
            }
        }
        if (wentBack) {
            notifyListeners(false);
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
