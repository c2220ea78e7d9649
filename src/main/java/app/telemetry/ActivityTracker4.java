package app.telemetry;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityTracker4 {
    public static final String tag = ActivityTracker4.class.getSimpleName();

    private static ActivityTracker4 instance;
    private Handler handler;
    private CopyOnWriteArrayList<WeakReference<Activity>> createdActivities;
    private CopyOnWriteArrayList<WeakReference<Activity>> activities;
    private Runnable cleanupTask;
    private Runnable gcTask;

    public static synchronized ActivityTracker4 getInstance() {
        if (instance == null) {
            instance = new ActivityTracker4();
        }

        return instance;
    }

    ActivityTracker4() {
        handler = new Handler(Looper.getMainLooper());
        createdActivities = new CopyOnWriteArrayList<>();
        activities = new CopyOnWriteArrayList<>();

        cleanupTask = new Runnable() {
            @Override
            public void run() {
                logActivities();
            }
        };

        gcTask = new Runnable() {
            @Override
            public void run() {
                System.gc();
            }
        };

        initialize();
    }

    private void initialize() {
    }

    public void cancelTasks() {
        handler.removeCallbacks(gcTask);
        handler.removeCallbacks(cleanupTask);
    }

    public void scheduleTasks() {
        pruneActivities();
        if (AppMonitor2.getInstance().isStarted()) {
            handler.postDelayed(gcTask, 1000L);
            handler.postDelayed(cleanupTask, 5000L);
        }
    }

    public void trackActivity(Activity activity) {
        WeakReference<Activity> ref = new WeakReference<>(activity);
        activities.add(ref);
        if (AppMonitor2.getInstance().isStarted()) {
            Logger5.debug(tag, String.format(StringDecryptor.decode(""), activity, ref));
        }
    }

    private void pruneActivities() {
        CopyOnWriteArrayList<WeakReference<Activity>> freshList = new CopyOnWriteArrayList<>();
        WeakReference<Activity> ref;
        for (int i = 0; i < activities.size(); ++i) {
            ref = activities.get(i);
            if (ref.get() != null) {
                freshList.add(ref);
            } else if (AppMonitor2.getInstance().isStarted()) {
                Logger5.debug(tag, String.format(StringDecryptor.decode(""), ref));
            }
        }

        activities = freshList;
    }

    private void logActivities() {
        pruneActivities();
        Activity activity;
        WeakReference<Activity> ref;
        Logger5.debug(tag, StringDecryptor.decode(""));

        for (int i = 0; i < activities.size(); ++i) {
            ref = activities.get(i);
            activity = ref.get();
            if (activity != null) {
                Logger5.debug(tag, String.format(StringDecryptor.decode(""), i, activity.getClass().getSimpleName(), activity));
            }
        }

        Logger5.debug(tag, StringDecryptor.decode(""));
    }

    public int countAliveActivities() {
        int count = 0;

        for (int i = 0; i < activities.size(); ++i) {
            try {
                WeakReference<Activity> ref = activities.get(i);
                if (ref.get() != null) {
                    ++count;
                }
            } catch (java.lang.ArrayIndexOutOfBoundsException ignored) {
            }
        }

        return count;
    }
}
