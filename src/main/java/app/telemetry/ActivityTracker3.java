/*
 * Singleton that registers for application-wide activity lifecycle callbacks and passes each
 * created, started, resumed, paused and stopped event to its observers in the order they were
 * added. init must run before getInstance, which returns null until then, and later init calls are
 * ignored. It also keeps a key for the most recently resumed activity and clears it when that same
 * activity is destroyed. Save-state and destroyed events are not passed to observers.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Iterator;
import java.util.LinkedList;

public class ActivityTracker3 implements Application.ActivityLifecycleCallbacks {
    /**
     * Set once by init and null until then.
     */
    private static ActivityTracker3 instance;
    private final LinkedList<ActivityTracker3.ActivityObserver> observers;
    private String currentKey;

    public static ActivityTracker3 getInstance() {
        return instance;
    }
    private ActivityTracker3(Application app) {
        // With a null application nothing is registered, so observers hear nothing unless these
        // callbacks are called directly.
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(this);
            app.registerActivityLifecycleCallbacks(this);
        }

        this.observers = new LinkedList();
    }

    public static void init(Application app) {
        if (instance == null) {
            instance = new ActivityTracker3(app);
        }

    }

    public void addObserver(ActivityTracker3.ActivityObserver observer) {
        // Duplicates are not filtered, so adding the same observer twice makes it receive each
        // event twice.
        LinkedList observers = this.observers;
        if (observers != null) {
            observers.add(observer);
        }
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityTracker3.ActivityObserver observer;
        // The body fetches the next observer and the for-update clause then calls it, so each
        // observer is notified once per event, in insertion order.
        for (Iterator iterator = this.observers.iterator(); iterator.hasNext(); observer.onCreated(activity)) {
            observer = (ActivityTracker3.ActivityObserver) iterator.next();
        }
    }

    public void onActivityStarted(Activity activity) {
        ActivityTracker3.ActivityObserver observer;
        for (Iterator iterator = this.observers.iterator(); iterator.hasNext(); observer.onStarted(activity)) {
            observer = (ActivityTracker3.ActivityObserver) iterator.next();
        }
    }

    public void onActivityResumed(Activity activity) {
        // The key is the class name followed by the hash code; for example, class a.Main with hash
        // code 12345 gives "a.Main12345".
        String key = this.keyOf(activity);
        if (!key.equals(this.currentKey)) {
            this.currentKey = key;
        }

        ActivityTracker3.ActivityObserver observer;
        for (Iterator iterator = this.observers.iterator(); iterator.hasNext(); observer.onResumed(activity)) {
            observer = (ActivityTracker3.ActivityObserver) iterator.next();
        }
    }

    public void onActivityPaused(Activity activity) {
        ActivityTracker3.ActivityObserver observer;
        for (Iterator iterator = this.observers.iterator(); iterator.hasNext(); observer.onPaused(activity)) {
            observer = (ActivityTracker3.ActivityObserver) iterator.next();
        }
    }

    public void onActivityStopped(Activity activity) {
        ActivityTracker3.ActivityObserver observer;
        for (Iterator iterator = this.observers.iterator(); iterator.hasNext(); observer.onStopped(activity)) {
            observer = (ActivityTracker3.ActivityObserver) iterator.next();
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
        String key = this.keyOf(activity);
        // The key is cleared only when the destroyed activity is the current one; destroying a
        // background activity leaves it unchanged.
        if (key.equals(this.currentKey)) {
            this.currentKey = null;
        }

    }

    private String keyOf(Activity activity) {
        return activity.getClass().getName() + activity.hashCode();
    }


    /**
     * Callbacks for the five lifecycle events the tracker forwards; destroyed and save-state are
     * not among them.
     */
    public interface ActivityObserver {
        void onCreated(Activity activity);

        void onStarted(Activity activity);

        void onStopped(Activity activity);

        void onResumed(Activity activity);

        void onPaused(Activity activity);
    }
}
