/*
 * Singleton that wires up telemetry. Its constructor initialises ActivityTracker3, builds the
 * ActivityEventDispatcher on top of it, stores the sink and context, and adds the log widget to
 * the debug view. It also holds launch-origin flags, which getTrackOrigin reduces to a single
 * TrackOrigin by a fixed priority and which markResumed clears. init must be called before
 * getInstance or getSink. Only the first call builds the instance, but every call updates the
 * logger's debug flag.
 */
package app.telemetry;

import android.app.Application;
import android.content.Context;

import com.cloud.typedef.TrackOrigin;

public class AnalyticsCore {
    private ActivityEventDispatcher activityNotifier;
    private boolean resumed;
    private boolean pushLaunch;
    private boolean ongoingLaunch;
    private boolean notificationLaunch;
    private boolean outerPopupLaunch;
    private Context context;
    private String deviceId;
    private String launchPage;
    private AnalyticsSink sink;
    private boolean debugEnabled;
    private long sessionTimeout;
    private static AnalyticsCore instance;
    /**
     * Holds the debugEnabled argument of the latest init call and feeds Logger4; isInitialized
     * checks instance, not this field.
     */
    private static boolean initialized;

    private AnalyticsCore(Application context, AnalyticsSink sink) {
        this.resumed = false;
        this.pushLaunch = false;
        this.ongoingLaunch = false;
        this.notificationLaunch = false;
        this.outerPopupLaunch = false;
        this.launchPage = null;
        this.debugEnabled = false;
        this.sessionTimeout = 30000L;
        this.context = context;
        // The tracker has to exist before the dispatcher is created, because the dispatcher
        // registers with the result of getInstance.
        ActivityTracker3.init(context);
        this.sink = sink;
        this.activityNotifier = new ActivityEventDispatcher(ActivityTracker3.getInstance());
        // deviceId holds the current process name.
        this.deviceId = ProcessNames.getCurrentProcessName(context);
        this.registerActivityCallbacks();
    }

    public static void init(Application application, boolean debugEnabled, AnalyticsSink sink) {
        // This is assigned before the null check, so a repeated init still changes the flag passed
        // to Logger4 even though the instance stays the same.
        initialized = debugEnabled;
        if (instance == null) {
            instance = new AnalyticsCore(application, sink);
        }

        Logger4.setDebug(initialized);
    }

    public static AnalyticsCore getInstance() {
        if (instance == null) {
            // Thrown when init has not run; call isInitialized first to avoid it.
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        } else {
            return instance;
        }
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public ActivityEventDispatcher getActivityNotifier() {
        return this.activityNotifier;
    }

    public static AnalyticsSink getSink() {
        // There is no null check, so calling this before init throws NullPointerException.
        return instance.sink;
    }

    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    public Context getContext() {
        return this.context;
    }

    public TrackOrigin getTrackOrigin() {
        // Priority is ongoing, then push, then notification, then outer popup, then resume, and
        // icon launch when no flag is set; for example, with pushLaunch and resumed both true the
        // result is PUSH_NOTIFICATION_LAUNCH.
        return this.ongoingLaunch ? TrackOrigin.ONGOING_NOTIFICATION_LAUNCH : (this.pushLaunch ? TrackOrigin.PUSH_NOTIFICATION_LAUNCH : (this.notificationLaunch ? TrackOrigin.NOTIFICATION_LAUNCH : (this.outerPopupLaunch ? TrackOrigin.OUTER_POPUP_LAUNCH : (this.resumed ? TrackOrigin.RESUME : TrackOrigin.ICON_LAUNCH))));
    }

    public String getLaunchPage() {
        return this.launchPage;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Clears every launch flag and the launch page, so getTrackOrigin returns RESUME until a
     * setter raises a launch flag again.
     */
    public void markResumed() {
        this.pushLaunch = false;
        this.notificationLaunch = false;
        this.ongoingLaunch = false;
        this.outerPopupLaunch = false;
        this.launchPage = null;
        this.resumed = true;
    }

    public void setNotificationLaunch(boolean notificationLaunch) {
        this.notificationLaunch = notificationLaunch;
    }

    public void setPushLaunch(boolean pushLaunch) {
        this.pushLaunch = pushLaunch;
    }

    public void setOngoingLaunch(boolean ongoingLaunch) {
        this.ongoingLaunch = ongoingLaunch;
    }

    public void setLaunchPage(String launchPage) {
        this.launchPage = launchPage;
    }

    // 把日志组件加入调试视图
    private void registerActivityCallbacks() {
        // The widget is added on every construction, but starting depends on debugEnabled, which
        // the constructor has just set to false.
        DebugViewManager.factory.getDefault().apply(new DebugViewManager.Builder(this.context).addItem(LogWidget.factory.getInstance()));
        if (this.debugEnabled) {
            DebugViewManager.factory.getDefault().start();
        }

    }

    public void setSessionTimeout(long sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public long getSessionTimeout() {
        return this.sessionTimeout;
    }

    public long getSessionCount() {
        // Reads a stored counter that defaults to -1 and adds one, so when nothing is stored the
        // count is 0.
        return SpUtils.getDefault().getLong(StringDecryptor.decode(""), -1L) + 1L;
    }

    public String getSessionId() {
        // The session id is the current page id reported by AnalyticsTracker.
        return AnalyticsTracker.Companion.getInstance().getCurrentPageId();
    }
}
