package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private ForegroundListener listener;
    private int startedCount;
    private boolean inBackground;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //do nothing
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (listener != null) {
            listener.onStarted(activity);
        }
        startedCount++;
        if (inBackground) {
            inBackground = false;
            if (listener != null) {
                listener.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        //do nothing
    }

    @Override
    public void onActivityPaused(Activity activity) {
        //do nothing
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            inBackground = true;
            if (listener != null) {
                listener.onBackground(activity);
            }
        }
    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //do nothing
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //do nothing
    }

    public interface ForegroundListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);

        void onStarted(Activity activity);
    }
}
