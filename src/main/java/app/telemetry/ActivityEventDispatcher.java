/*
 * Forwards activity lifecycle and visibility callbacks to a PageTracker, which it holds as its
 * ActivityListener. The constructor registers the dispatcher as an observer of the given
 * ActivityTracker3, so resumed and paused events arrive from there and pass straight through,
 * while created, started and stopped do nothing. Visibility events arrive as weak references: a
 * visible activity is forwarded at once, and a hidden one is forwarded 200 ms later on the main
 * thread.
 */
package app.telemetry;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class ActivityEventDispatcher implements ActivityVisibilityListener, ActivityTracker3.ActivityObserver {
    private  Handler handler;
    private  ActivityListener listener;
    private  ActivityTracker3 activityTracker;

    public ActivityEventDispatcher(ActivityTracker3 activityTracker) {
        this.activityTracker = activityTracker;
        // The tracker must already exist, because registration happens here and a null tracker
        // would throw.
        activityTracker.addObserver(this);
        listener =new PageTracker();
        // The handler is bound to the main looper, so delayed hidden events run on the UI thread
        // whichever thread reported them.
        handler = new Handler(Looper.getMainLooper());
    }

    public void onCreated(Activity activity) {
    }

    public void onStarted(Activity activity) {
    }

    public void onStopped(Activity activity) {
    }

    public void onPaused(Activity activity) {
        if (listener != null) {
            listener.onPaused(activity);
        }

    }

    public void onResumed(Activity activity) {
        if (listener != null) {
            listener.onResumed(activity);
        }
    }

    public void onActivityVisible(WeakReference<Activity> ref) {
        // The activity may already have been collected; a cleared reference yields null and the
        // event is dropped.
        Activity activity = (Activity)ref.get();
        if (listener != null && activity != null) {
            listener.onVisible(activity);
        }

    }

    public void onActivityHidden(WeakReference<Activity> ref) {
        Activity activity = (Activity)ref.get();
        if (listener != null && activity != null) {
            // The lambda captures the activity strongly, so it stays reachable until the delayed
            // hidden event has run.
            this.handler.postDelayed(() -> {
                this.dispatchHidden(activity);
            }, 200);
        }

    }

    private void dispatchHidden(Activity activity) {
        listener.onHidden(activity);
    }


}
