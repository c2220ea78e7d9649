package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AppMonitor3 {
    public static String processName;
    public static long appStartTime;
    private static final String sessionEventName = StringDecryptor.decode("");
    private static final String launchEventName = StringDecryptor.decode("");
    private static AppMonitor3 instance;
    private SessionTracker2 sessionTracker = null;
    private ArrayList<TaskSession> taskSessions = new ArrayList<>();

    public static Application application;
    public static StatisticsConfig statistics;
    private static final String tag = AppMonitor3.class.getSimpleName();
    private SoftReference<Activity> currentActivity;
    private String appKey;
    private String channelId;
    public static long lastResumeTime;
    private static long lastScreenOffTime = 0;
    public static HashMap<Long, Long> pausedDurations = new HashMap<>();
    private AtomicBoolean inForeground;
    private ActionReceiver actionReceiver;

    static class ActivityTiming {
        long startTime;
        long duration;
    }

    static class ActivityRef {
        String activityName;
        int activityHash;
    }

    private List<String> ignoredActivities = new ArrayList<>();
    private HashMap<Integer, HashMap<String, Object>> activityParams = new HashMap<>();

    private List<String> trackedActivityNames;

    public static AppMonitor3 getInstance() {
        if (instance == null) {
            synchronized (AppMonitor3.class) {
                if (instance == null) {
                    instance = new AppMonitor3();
                }
            }
        }
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    private LifecycleTracker lifecycleTracker;

    public void init(Application app, String appKey, StatisticsConfig statisticsConfig) {
        DebugLog2.logDebug(tag, StringDecryptor.decode("") + app);

        if (app == null || statisticsConfig == null) {
            throw new RuntimeException(StringDecryptor.decode(""));
        }

        application = app;
        processName = DeviceState.getCurrentProcessName(application);
        statistics = new CachedAppInfo(statisticsConfig);
        DebugLog2.initDebugFlag(application);
        startTracking(appKey);

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecryptor.decode(""));
        filter.addAction(StringDecryptor.decode(""));
        filter.addAction(StringDecryptor.decode(""));
        application.registerReceiver(actionReceiver, filter);
    }

    public void startTracking(String appKey) {
        DebugLog2.logDebug(tag, StringDecryptor.decode("") + appKey);
        this.appKey = appKey;
        lifecycleTracker = new LifecycleTracker();
        application.registerActivityLifecycleCallbacks(lifecycleTracker);
    }

    public void report(String actionId, Map<String, Object> params) {
        if (statistics != null) {
            statistics.onStatisticRecord(StringDecryptor.decode(""), actionId, params);
        }
    }

    public boolean isInForeground() {
        return inForeground.get();
    }

    private AppMonitor3() {
        trackedActivityNames = new ArrayList<>();
        trackedActivityNames.add(StringDecryptor.decode(""));
        trackedActivityNames.add(StringDecryptor.decode(""));
        trackedActivityNames.add(StringDecryptor.decode(""));
        trackedActivityNames.add(StringDecryptor.decode(""));
        inForeground = new AtomicBoolean(true);
        actionReceiver = new ActionReceiver();
    }

    class ActionReceiver extends BroadcastReceiver {
        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            lastAction = intent.getAction();
            if (StringDecryptor.decode("").equals(lastAction)) {
                DebugLog2.logDebug(tag, StringDecryptor.decode(""));
                if (!DeviceState.isKeyguardSecure(context)) {
                    ExposureTracker.setAllPaused(false);
                }
            } else if (StringDecryptor.decode("").equals(lastAction)) {
                ExposureTracker.setAllPaused(true);
            } else if (StringDecryptor.decode("").equals(lastAction)) {
                DebugLog2.logDebug(tag, StringDecryptor.decode(""));
                lastScreenOffTime = SystemClock.elapsedRealtime();
                ExposureTracker.setAllPaused(false);
            }
        }
    }

    class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
        private int startedCount;
        private long firstStartTime;
        private long resumeTime;
        private Map<Integer, ActivityTiming> startTimes = new HashMap<>();
        private ActivityRef currentRef;
        private long pausedTotal;
        private AtomicInteger activeCount = new AtomicInteger(0);

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            DebugLog2.logDebug(tag, StringDecryptor.decode("") + activity);

            boolean newlyLaunchedTask = true;
            for (TaskSession task : taskSessions) {
                if (task.track(activity)) {
                    newlyLaunchedTask = false;
                    break;
                }
            }

            if (newlyLaunchedTask) {
                TaskSession task = new TaskSession(appKey, channelId, statistics);
                task.track(activity);
                taskSessions.add(task);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            DebugLog2.logDebug(tag, StringDecryptor.decode("") + activity + StringDecryptor.decode("") + startedCount);

            currentActivity = new SoftReference<>(activity);

            if (activeCount.incrementAndGet() > 0) {
                inForeground.set(true);
                DebugLog2.logDebug(StringDecryptor.decode(""), StringDecryptor.decode("") + inForeground.get());
            }

            if (startedCount == 1) {
                DebugLog2.logDebug(tag, StringDecryptor.decode(""));

                firstStartTime = SystemClock.elapsedRealtime();
                sessionTracker = new SessionTracker2(statistics);
                String activityName = activity.getClass().getCanonicalName();
                boolean screenLocked = DeviceState.isKeyguardLocked(application);
                boolean screenOn = DeviceState.isScreenOn(application);
                boolean charging = DeviceState.isCharging(application);
                DebugLog2.logDebug(tag, StringDecryptor.decode("") + screenLocked + StringDecryptor.decode("") + screenOn);
                DebugLog2.logDebug(tag, StringDecryptor.decode("") + activityName + StringDecryptor.decode(""));

                int launchCount = -1;

                if (activityName != null) {
                    if (activityName.contains(StringDecryptor.decode(""))) {
                        launchCount = activity.getIntent().getIntExtra(StringDecryptor.decode(""), -1);
                        DebugLog2.logDebug(tag, StringDecryptor.decode("") + launchCount);
                    }
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put(StringDecryptor.decode(""), activityName);
                params.put(StringDecryptor.decode(""), launchCount);
                params.put(StringDecryptor.decode(""), screenLocked);
                params.put(StringDecryptor.decode(""), screenOn);
                params.put(StringDecryptor.decode(""), charging);
                activityParams.put(activity.hashCode(), params);

                ActivityTiming timing = new ActivityTiming();
                startTimes.put(activity.hashCode(), timing);
            }
            if (sessionTracker != null) {
                sessionTracker.onCreate(activity);
            }

            for (TaskSession task : taskSessions) {
                task.markResumed(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            DebugLog2.logDebug(tag, StringDecryptor.decode("") + activity);

            if (trackedActivityNames.contains(activity.getClass().getName())) {
                long lapseTime = System.currentTimeMillis() - appStartTime;
                DebugLog2.logDebug(StringDecryptor.decode(""), StringDecryptor.decode("") + lapseTime);
                if (lapseTime < 5000) {
                    lastResumeTime = appStartTime;
                }
            }

            resumeTime = SystemClock.elapsedRealtime();

            ActivityRef ref = new ActivityRef();
            ref.activityName = activity.getClass().getName();
            ref.activityHash = activity.hashCode();
            currentRef = ref;

            if (startTimes.containsKey(activity.hashCode())) {
                startTimes.get(activity.hashCode()).startTime = SystemClock.elapsedRealtime();
            }

            if (sessionTracker != null) {
                sessionTracker.onResume(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            pausedTotal += (SystemClock.elapsedRealtime() - resumeTime);
            DebugLog2.logDebug(tag, StringDecryptor.decode("") + activity + StringDecryptor.decode("") + pausedTotal);

            if (trackedActivityNames.contains(activity.getClass().getName())) {
                long lapseTime = System.currentTimeMillis() - lastResumeTime;
                if (!pausedDurations.containsKey(lastResumeTime)) {
                    DebugLog2.logDebug(StringDecryptor.decode(""), StringDecryptor.decode("") + lapseTime);
                    pausedDurations.put(lastResumeTime, lapseTime);
                }
            }

            if (sessionTracker != null) {
                sessionTracker.onPause(activity);
            }

            if (startTimes.containsKey(activity.hashCode())) {
                ActivityTiming timing = startTimes.get(activity.hashCode());
                timing.duration = SystemClock.elapsedRealtime() - timing.startTime;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            DebugLog2.logDebug(tag, StringDecryptor.decode("") + activity + StringDecryptor.decode("") + startedCount);

            if (activeCount.decrementAndGet() == 0) {
                inForeground.set(false);
                DebugLog2.logDebug(StringDecryptor.decode(""), StringDecryptor.decode("") + inForeground.get());
            }


            int hash = activity.hashCode();
            if (activityParams.containsKey(hash)) {
                HashMap<String, Object> params = activityParams.get(hash);
                ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
                View greenView = content.findViewWithTag(StringDecryptor.decode(""));
                String pushId = activity.getIntent().getStringExtra(StringDecryptor.decode(""));
                boolean banner = greenView != null || !TextUtils.isEmpty(pushId);
                long launchTime = firstStartTime - lastScreenOffTime;
                // 早于 lastScreenOffTime 或相差不足 200ms 时视为快速跳转
                boolean fasterReturn = launchTime < 0 || Math.abs(launchTime) < 200;

                String launchingFrom = "";
                if (currentRef != null && currentRef.activityHash != hash) {
                    launchingFrom = currentRef.activityName;
                }

                long activityDuration = 0;
                if (startTimes.containsKey(hash)) {
                    activityDuration = startTimes.get(hash).duration;
                }

                DebugLog2.logDebug(tag, StringDecryptor.decode("") + activity.getClass().getName() + StringDecryptor.decode("") + launchingFrom + StringDecryptor.decode("") + launchTime);
                DebugLog2.logDebug(tag, StringDecryptor.decode("") + banner + StringDecryptor.decode("")
                        + pushId + StringDecryptor.decode("") + activityDuration);
                if (params != null) {
                    params.put(StringDecryptor.decode(""), activityDuration);
                    params.put(StringDecryptor.decode(""), launchingFrom);
                    params.put(StringDecryptor.decode(""), banner);
                    params.put(StringDecryptor.decode(""), pushId);
                    params.put(StringDecryptor.decode(""), firstStartTime);
                    params.put(StringDecryptor.decode(""), lastScreenOffTime);
                    params.put(StringDecryptor.decode(""), launchTime);
                    params.put(StringDecryptor.decode(""), fasterReturn);
                    statistics.onStatisticRecord(StringDecryptor.decode(""), StringDecryptor.decode(""), params);
                }
                activityParams.remove(hash);
            }

            if (startTimes.containsKey(hash)) {
                startTimes.remove(hash);
            }

            if (sessionTracker != null) {
                sessionTracker.onStop(activity);
            }

            if (startedCount == 0) {
                DebugLog2.logDebug(tag, StringDecryptor.decode(""));
                activityParams.clear();
                startTimes.clear();
                currentRef = null;
                resumeTime = 0;
                pausedTotal = 0;
                if (sessionTracker != null) {
                    sessionTracker.report();
                    sessionTracker = null;
                }
            }

            for (TaskSession task : taskSessions) {
                task.markPaused(activity);
            }

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            DebugLog2.logDebug(tag, StringDecryptor.decode("") + activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            DebugLog2.logDebug(tag, StringDecryptor.decode("")
                    + activity);

            List<TaskSession> sessionToFinish = new ArrayList<>();
            for (TaskSession session : taskSessions) {
                if (session.removeActivity(activity)) {
                    sessionToFinish.add(session);
                }
            }

            taskSessions.removeAll(sessionToFinish);
        }
    }
}
