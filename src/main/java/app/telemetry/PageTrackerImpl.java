package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.daltedex.business.base.BBaseFragment;
import com.daltedex.business.bbase;
import com.daltedex.business.func.apptracer.PageType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PageTrackerImpl implements PageLifecycleListener, PageTracker2 {
    private static final String TAG = StringDecryptor.decode("");
    private static final String EVENT_NAME = StringDecryptor.decode("");
    private static final String KEY_PAGE_NAME = StringDecryptor.decode("");
    private static final String KEY_DURATION = StringDecryptor.decode("");
    private static final String KEY_PAGE_TYPE = StringDecryptor.decode("");

    private static final String KEY_END_TIME = StringDecryptor.decode("");
    private static final String KEY_FROM_PAGE = StringDecryptor.decode("");
    private static final String KEY_TO_PAGE = StringDecryptor.decode("");
    private static final String KEY_SESSION_ID = StringDecryptor.decode("");
    private static final String KEY_START_TIME = StringDecryptor.decode("");
    private static final String PAGE_SWITCH_NAME = StringDecryptor.decode("");
    private static final String ACTIVITY_DURATION_NAME = StringDecryptor.decode("");
    private static final String FRAGMENT_DURATION_NAME = StringDecryptor.decode("");
    private static final String PAGE_ENTER_EVENT = StringDecryptor.decode("");
    private static final String SESSION_START_EVENT = StringDecryptor.decode("");
    private static final String ACTIVITY_ENTER_EVENT = StringDecryptor.decode("");
    private static final String ACTIVITY_START_EVENT = StringDecryptor.decode("");

    private static volatile PageTrackerImpl instance;

    private static final String PREF_ACTIVITY_DURATION = StringDecryptor.decode("");
    private static final String PREF_TOTAL_ACTIVITY_DURATION = StringDecryptor.decode("");
    private static final String PREF_SESSION_ID = StringDecryptor.decode("");
    private static final Object LOCK = new Object();
    private boolean registered;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private long totalActivityDuration;
    private long activityDuration;
    private ArrayMap<String, Long> pageStartTimes = new ArrayMap<>();
    private ArrayMap<String, Boolean> visiblePages = new ArrayMap<>();
    private ArrayMap<String, Boolean> changingConfigPages = new ArrayMap<>();
    private ArrayMap<String, PageType> pageTypes = new ArrayMap<>();
    private TimedRecord sessionRecord;
    private TimedRecord activityRecord;
    private TimedRecord pageRecord;
    private final ArrayList<PageLifecycleListener> listeners = new ArrayList<>();
    private String sessionId = StringDecryptor.decode("");
    private String pageSessionId = StringDecryptor.decode("");
    private boolean isActivityPage;

    // Runs when the app stayed in background past the session timeout: reports and ends the session
    private Runnable sessionTimeoutTask = new Runnable() {
        @Override
        public void run() {
            bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode(""));
            reportDurations(true, totalActivityDuration, activityDuration, sessionId);
            sessionId = StringDecryptor.decode("");
        }
    };

    private ActivityTracker5 lifecycleCallbacks = new ActivityTracker5(this);

    private PageTrackerImpl() {
    }

    public static void initialize() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new PageTrackerImpl();
                }
            }
        }
        bbase.caz.caz(instance);
    }

    @Override
    public synchronized void register(Application context) {
        if (context != null && !registered) {
            registered = true;
            Application application = context;
            application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
        restoreDurations();
    }

    public void recordStartTime(String fragmentName) {
        pageStartTimes.put(fragmentName, SystemClock.uptimeMillis());
    }

    @Override
    public void recordPageStart(String name, PageType type) {
        pageStartTimes.put(name, SystemClock.uptimeMillis());
        String pageType = PageType.getPageType(name, PageType.activity);
        if (PageType.activity.name().equals(pageType) && !isActivityPage) {
            isActivityPage = true;
            recordCount(name, ACTIVITY_ENTER_EVENT);
        }
    }

    @Override
    public void recordPageEnd(String name, boolean needCheckActivity, PageType type, Map<String, Object> extras) {
        long millis = SystemClock.uptimeMillis();
        Long startTime = pageStartTimes.get(name);
        if (startTime == null) {
            return;
        }
        pageStartTimes.remove(name);
        long duration = millis - startTime;
        String pageType = PageType.getPageType(name, type);
        SettingsCache.getInstance().putString(PREF_SESSION_ID, getSessionId());
        if (PageType.activity.name().equals(pageType) || PageType.carrack.name().equals(pageType)) {
            totalActivityDuration += duration;
            saveDuration(PREF_TOTAL_ACTIVITY_DURATION, totalActivityDuration);
        }
        if (PageType.activity.name().equals(pageType)) {
            activityDuration += duration;
            saveDuration(PREF_ACTIVITY_DURATION, activityDuration);
        }
        Map<String, Object> map = new HashMap<>();
        map.put(KEY_PAGE_NAME, name);
        map.put(KEY_DURATION, duration);
        map.put(KEY_START_TIME, startTime);
        map.put(KEY_END_TIME, millis);
        map.put(KEY_SESSION_ID, getSessionId());
        map.put(KEY_PAGE_TYPE, pageType);
        if (needCheckActivity) {
            String previousActivity = !TextUtils.isEmpty(lifecycleCallbacks.getPreviousActivity())
                    ? lifecycleCallbacks.getPreviousActivity()   : null;
            String currentActivity = (!TextUtils.isEmpty(lifecycleCallbacks.getCurrentActivity()))
                    ? lifecycleCallbacks.getCurrentActivity() : null;
            map.put(KEY_FROM_PAGE, previousActivity);
            map.put(KEY_TO_PAGE, currentActivity);
        }
        if (extras != null) {
            map.putAll(extras);
        }
        bbase.cbl().cay(EVENT_NAME, map);
        if (bbase.caz()) {
            Log.v(TAG, StringDecryptor.decode("") + name + StringDecryptor.decode("") + map);
            Log.v(TAG, StringDecryptor.decode("") + name + StringDecryptor.decode("") + duration);
        }
    }

    @Override
    public void onPageStart(String fragmentName) {
        Boolean changingConfig = changingConfigPages.get(fragmentName);
        if (changingConfig != null && changingConfig) {
            return;
        }
        Boolean visible = visiblePages.get(fragmentName);
        if (visible != null && !visible) {
            return;
        }
        visiblePages.put(fragmentName, true);
        renewPageSessionId();
        recordStartTime(fragmentName);
    }

    @Override
    public void onFragmentStop(Fragment fragment, String name, Map<String, Object> extras) {
        boolean changingConfig = fragment.getActivity() != null && fragment.getActivity().isChangingConfigurations();
        changingConfigPages.put(name, changingConfig);
        if (changingConfig) {
            return;
        }
        Boolean visible = visiblePages.get(name);
        if (visible == null || !visible) {
            return;
        }
        recordPageEnd(name, false, PageType.fragment, extras);
        visiblePages.remove(name);
    }

    @Override
    public void onFragmentVisibilityChanged(Fragment fragment, String name, boolean visible) {
        boolean changingConfig = fragment.getActivity() != null && fragment.getActivity().isChangingConfigurations();
        Boolean val = visiblePages.get(name);
        boolean update = val == null || val != visible;
        visiblePages.put(name, visible);
        if (!fragment.isAdded() || changingConfig || !update) {
            return;
        }
        if (visible) {
            renewPageSessionId();
            recordStartTime(name);
        } else {
            Map<String, Object> extras = fragment instanceof BBaseFragment ? ((BBaseFragment) fragment).cay() : null;
            recordPageEnd(name, false, PageType.fragment, extras);
            visiblePages.remove(name);
        }
    }

    @Override
    public boolean isCurrentActivityEmpty() {
        if (lifecycleCallbacks == null) {
            return false;
        }
        String currentName = lifecycleCallbacks.getCurrentActivity();
        return TextUtils.isEmpty(currentName);
    }

    @Override
    public String getCurrentActivityName() {
        if (lifecycleCallbacks == null) {
            return null;
        }
        String currentName = lifecycleCallbacks.getCurrentActivity();
        return (!TextUtils.isEmpty(currentName)) ? currentName : null;
    }

    public void beginSession(String whichPage) {
        sessionRecord = TimedRecord.obtain(sessionRecord, whichPage);
        resetDurations();
        final String first = DeviceInfo4.getPlatformValue(bbase.cbd());
        final long sys = System.currentTimeMillis();
        sessionId = DeviceInfo4.md5Hex(first + StringDecryptor.decode("") + sys);
        bbase.caz(TAG, StringDecryptor.decode("") + sessionId);
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void renewPageSessionId() {
        final String first = DeviceInfo4.getPlatformValue(bbase.cbd());
        final long sys = System.currentTimeMillis();
        pageSessionId = DeviceInfo4.md5Hex(first + StringDecryptor.decode("") + sys);
        bbase.caz(TAG, StringDecryptor.decode("") + pageSessionId);
    }

    @Override
    public String getPageSessionId() {
        return pageSessionId;
    }

    @Override
    public void onPageResumed(String name, WeakReference<Activity> activity) {
        bbase.caz(TAG, StringDecryptor.decode("") + activity);
        activityRecord = TimedRecord.obtain(activityRecord, name);
        mainHandler.removeCallbacks(sessionTimeoutTask);
        AppMonitor2.getInstance().onAppForeground();
        isActivityPage = PageType.activity.name().equals(PageType.getPageType(name, PageType.activity));
        // A new session starts on first resume or after a pause longer than the timeout
        if (pageRecord == null || SystemClock.elapsedRealtime() - pageRecord.elapsedTime > getSessionTimeout()) {
            // the timeout report waits on uptime, which stops while the device sleeps: report what it still holds
            reportDurations(true, totalActivityDuration, activityDuration, sessionId);
            beginSession(name);
            recordCount(name, SESSION_START_EVENT);
            if (isActivityPage) {
                recordCount(name, ACTIVITY_START_EVENT);
            }
        }
        recordCount(name, PAGE_ENTER_EVENT);
        if (isActivityPage) {
            recordCount(name, ACTIVITY_ENTER_EVENT);
        }
        notifyPageResumed(name, activity);
    }

    @Override
    public void onPagePaused(String name, WeakReference<Activity> activity) {
        bbase.caz(TAG, StringDecryptor.decode("") + activity);
        pageRecord = TimedRecord.obtain(pageRecord, name);
        recordSwitch(activityRecord, pageRecord);
        AppMonitor2.getInstance().onAppBackground();
        mainHandler.postDelayed(sessionTimeoutTask, getSessionTimeout());
        pageSessionId = StringDecryptor.decode("");
        notifyPagePaused(name, activity);
    }

    @Override
    public void addListener(PageLifecycleListener pageLifecycleListener) {
        if (pageLifecycleListener != null) {
            synchronized (listeners) {
                listeners.add(pageLifecycleListener);
            }
        }
    }

    @Override
    public void setPageType(String pageName, PageType type) {
        pageTypes.put(pageName, type);
    }

    public ArrayMap<String, PageType> getPageTypes() {
        return pageTypes;
    }

    private void notifyPagePaused(String name, WeakReference<Activity> activity) {
        Object[] copy = null;
        synchronized (listeners) {
            if (listeners.size() > 0) {
                copy = listeners.toArray();
            }
        }
        if (copy != null) {
            for (Object item : copy) {
                ((PageLifecycleListener) item).onPagePaused(name, activity);
            }
        }
    }

    private void notifyPageResumed(String name, WeakReference<Activity> activity) {
        Object[] copy = null;
        synchronized (listeners) {
            if (listeners.size() > 0) {
                copy = listeners.toArray();
            }
        }
        if (copy != null) {
            for (Object item : copy) {
                ((PageLifecycleListener) item).onPageResumed(name, activity);
            }
        }
    }

    private void recordCount(String name, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put(KEY_PAGE_NAME, type);
        map.put(KEY_PAGE_TYPE, PageType.count.name());
        map.put(KEY_SESSION_ID, getSessionId());
        map.put(KEY_DURATION, 0);
        map.put(KEY_TO_PAGE, name);
        map.put(KEY_START_TIME, System.currentTimeMillis());
        bbase.cbl().cay(EVENT_NAME, map);
        if (bbase.caz()) {
            Log.v(TAG, StringDecryptor.decode("") + type + StringDecryptor.decode("") + map);
        }
    }

    private void recordSwitch(TimedRecord before, TimedRecord after) {
        if (after == null || before == null) {
            return;
        }

        long duration = after.elapsedTime - before.elapsedTime;
        Map<String, Object> map = new HashMap<>();
        map.put(KEY_PAGE_NAME, PAGE_SWITCH_NAME);
        map.put(KEY_PAGE_TYPE, PageType.all_duration.name());
        map.put(KEY_SESSION_ID, getSessionId());
        map.put(KEY_DURATION, duration);
        map.put(KEY_FROM_PAGE, before.name);
        map.put(KEY_TO_PAGE, after.name);
        map.put(KEY_START_TIME, before.wallTime);
        map.put(KEY_END_TIME, after.wallTime);
        bbase.cbl().cay(EVENT_NAME, map);
    }

    private void restoreDurations() {
        long activityDurationLoad = SettingsCache.getInstance().getLong(PREF_ACTIVITY_DURATION, 0);
        long totalActivityDurationLoad = SettingsCache.getInstance().getLong(PREF_TOTAL_ACTIVITY_DURATION, 0);
        String sessionIdLoad = SettingsCache.getInstance().getString(PREF_SESSION_ID, StringDecryptor.decode(""));
        bbase.caz(TAG, StringDecryptor.decode("") + totalActivityDurationLoad + StringDecryptor.decode("") + activityDurationLoad);
        reportDurations(false, totalActivityDurationLoad, activityDurationLoad, sessionIdLoad);
    }

    private void reportDurations(boolean needUpdateRecord, long totalActivityDuration,
                                 long activityDuration, String sessionId) {

        if (totalActivityDuration != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put(KEY_PAGE_NAME, ACTIVITY_DURATION_NAME);
            map.put(KEY_PAGE_TYPE, PageType.all_duration.name());
            map.put(KEY_DURATION, totalActivityDuration);
            map.put(KEY_SESSION_ID, sessionId);
            if (needUpdateRecord) {
                if (sessionRecord != null) {
                    map.put(KEY_START_TIME, sessionRecord.wallTime);
                }
                if (pageRecord != null) {
                    map.put(KEY_END_TIME, pageRecord.wallTime);
                    map.put(KEY_TO_PAGE, pageRecord.name);
                }
                if (activityRecord != null) {
                    map.put(KEY_FROM_PAGE, activityRecord.name);
                }
            }
            bbase.cbl().cay(EVENT_NAME, map);
            if (bbase.caz()) {
                Log.v(TAG, StringDecryptor.decode("") + map);
                Log.d(TAG, StringDecryptor.decode("") + totalActivityDuration + " " + sessionId);
            }
        }

        if (activityDuration != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put(KEY_PAGE_NAME, FRAGMENT_DURATION_NAME);
            map.put(KEY_PAGE_TYPE, PageType.all_duration.name());
            map.put(KEY_DURATION, activityDuration);
            map.put(KEY_SESSION_ID, sessionId);
            if (needUpdateRecord) {
                if (sessionRecord != null) {
                    map.put(KEY_START_TIME, sessionRecord.wallTime);
                }
                if (pageRecord != null) {
                    map.put(KEY_END_TIME, pageRecord.wallTime);
                    map.put(KEY_TO_PAGE, pageRecord.name);
                }
                if (activityRecord != null) {
                    map.put(KEY_FROM_PAGE, activityRecord.name);
                }
            }
            bbase.cbl().cay(EVENT_NAME, map);
            if (bbase.caz()) {
                Log.v(TAG, StringDecryptor.decode("") + map);
                Log.d(TAG, StringDecryptor.decode("") + activityDuration + " " + sessionId);
            }
        }
        resetDurations();
    }

    private void saveDuration(String key, long value) {
        SettingsCache.getInstance().putLong(key, value);
    }

    private void resetDurations() {
        saveDuration(PREF_TOTAL_ACTIVITY_DURATION, 0);
        saveDuration(PREF_ACTIVITY_DURATION, 0);
        activityDuration = 0;
        totalActivityDuration = 0;
    }

    public static long getSessionTimeout() {
        return 2 * 60 * 1000L;
    }
}
