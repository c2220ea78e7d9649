/*
 * Records page-view events from Android activity lifecycle callbacks. On resume it creates an open
 * event holding the activity class name and start time. On pause it emits a finished copy that
 * carries the elapsed duration. All tracking state is static and shared by every instance; only
 * the picker is per instance. Activity starts and stops are counted so the picker is shown for the
 * first started activity and hidden, with the session fields reset, once the count drops to zero.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.embedapplog.IPicker;

import java.util.HashSet;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static String lastSessionName;
    private static long lastSessionTime;
    private static int startedCount;
    private final IPicker picker;
    private static Object pendingObject;
    private static Object resumedActivity;
    private static ErrorRecord currentPage;
    private static ErrorRecord pendingPage;
    private static String lastPage;
    private static long lastPauseTime;
    /**
     * Holds -1 whenever no top-level activity is resumed.
     */
    private static int decorViewHash = -1;
    /**
     * Holds hashes of activities created but not yet resumed, so a resume can tell a first showing
     * from a return.
     */
    private static final HashSet<Integer> createdActivityHashes = new HashSet<>(8);

    public ActivityTracker(IPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long currentTime = System.currentTimeMillis();
        String className = activity.getClass().getName();
        String target = "";
        // The name of the page paused before this one goes into the event's name field, so
        // consecutive events link up.
        currentPage = createPageEvent(className, target, currentTime, lastPage);
        // remove returns true only on the first resume after onActivityCreated, which gives level
        // 0; a later resume of the same activity, for example coming back from another screen,
        // gives 1.
        currentPage.level = !createdActivityHashes.remove(activity.hashCode()) ? 1 : 0;
        // Child activities leave the decor-view hash and resumed activity of their parent
        // untouched.
        if (!activity.isChild()) {
            try {
                decorViewHash = activity.getWindow().getDecorView().hashCode();
                resumedActivity = activity;
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (pendingPage != null) {
            holdReference(pendingObject);
        }
        if (currentPage != null) {
            // The message is saved before currentPage is cleared, so the next resume can use it as
            // its predecessor.
            lastPage = currentPage.message;
            long currentTime = System.currentTimeMillis();
            lastPauseTime = currentTime;
            finishPageEvent(currentPage, currentTime);
            currentPage = null;
            if (!activity.isChild()) {
                decorViewHash = -1;
                resumedActivity = null;
            }
        }
    }

    /**
     * The message is the class name, or the class name joined to target when target is non-empty.
     * A duration of -1 marks the event as still open, and the event is queued as soon as it is
     * built.
     */
    public static ErrorRecord createPageEvent(String className, String target, long currentTime, String pendingSession) {
        ErrorRecord event = new ErrorRecord();
        if (!TextUtils.isEmpty(target)) {
            event.message = className + StringDecryptor.decode("Xw==") + target;
        } else {
            event.message = className;
        }
        event.createdAt = currentTime;
        event.duration = -1L;
        if (pendingSession == null) {
            pendingSession = "";
        }
        event.name = pendingSession;
        EventManager.addEvent(event);
        return event;
    }

    /**
     * The copy's createdAt becomes the end time. For example, opened at 1000 and finished at 4500
     * gives a duration of 3500. A negative span keeps the copied -1 and is logged.
     */
    public static ErrorRecord finishPageEvent(ErrorRecord event, long currentTime) {
        ErrorRecord finished = (ErrorRecord) event.copy();
        finished.createdAt = currentTime;
        long duration = currentTime - event.createdAt;
        if (duration >= 0L) {
            finished.duration = duration;
        } else {
            Logger2.logError(null);
        }
        EventManager.addEvent(finished);
        return finished;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && picker != null) {
            picker.show(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count only moves while lastPage is set. After the reset at zero, further stops leave
        // the count as it is.
        if (lastPage != null) {
            startedCount--;
            if (startedCount <= 0) {
                lastPage = null;
                lastSessionName = null;
                lastSessionTime = 0;
                lastPauseTime = 0;
                if (picker != null) {
                    picker.show(false);
                }
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the hash of an activity destroyed before it was ever resumed.
        createdActivityHashes.remove(activity.hashCode());
    }

    public static void holdReference(Object ref) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdActivityHashes.add(activity.hashCode());
    }
}
