package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import com.daltedex.business.bbase;
import com.daltedex.business.func.apptracer.PageType;

import java.lang.ref.WeakReference;
import java.util.Map;

class ActivityTracker5 implements Application.ActivityLifecycleCallbacks {

    private int startedCount = 0;

    private String currentActivity;
    private String previousActivity;

    private SimpleArrayMap<String, Boolean> configChangingActivities = new SimpleArrayMap<>();
    private PageLifecycleListener listener;

    ActivityTracker5(PageLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppMonitor2.getInstance().trackActivity(activity);
        bbase.cbw().caz(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (!isConfigChanging(activity)) {
            if (startedCount == 1) {
                bbase.caz(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                if (listener != null) {
                    listener.onPageResumed(activity.getClass().getSimpleName(),
                            new WeakReference<>(activity));
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isConfigChanging(activity)) {
            configChangingActivities.put(activity.getClass().getSimpleName(), false);
        } else {
            previousActivity = currentActivity;
            currentActivity = activity.getClass().getSimpleName();

            bbase.cbo().cbe();
            bbase.cbo().caz(activity.getClass().getSimpleName(), PageType.activity);

            logActivityChange();
        }

        AppMonitor2.getInstance().resume();
        bbase.cbl().cay(activity.getClass().getSimpleName());
        bbase.cbl().cba(activity.getClass().getSimpleName());
        bbase.cbx().caz(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppMonitor2.getInstance().pause();
        if (!activity.isChangingConfigurations()) {
            Map params = (activity instanceof LaunchActivity) ?
                    ((LaunchActivity) activity).getCustomParams() : null;
            bbase.cbo().caz(activity.getClass().getSimpleName(),
                    true, PageType.activity, params);

        }
        bbase.cbx().cay(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (activity.isChangingConfigurations()) {
            configChangingActivities.put(activity.getClass().getSimpleName(), true);
        } else {
            if (currentActivity != null && currentActivity.equals(activity.getClass()
                    .getSimpleName())) {
                bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode(""));
                currentActivity = null;
                if (listener != null) {
                    listener.onPagePaused(activity.getClass().getSimpleName(),
                            new WeakReference<>(activity));
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            bbase.cbl().cay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String getCurrentActivity() {
        return currentActivity;
    }

    String getPreviousActivity() {
        return previousActivity;
    }

    private boolean isConfigChanging(Activity activity) {
        Boolean isChanging = configChangingActivities.get(activity.getClass().getSimpleName());
        return isChanging == null ? false : isChanging;
    }

    private void logActivityChange() {
        if (bbase.caz()) {
            String prevName = !TextUtils.isEmpty(previousActivity) ? previousActivity : null;
            String currName = !TextUtils.isEmpty(currentActivity) ? currentActivity : null;
            Log.i(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + prevName + StringDecryptor.decode("") + currName);
        }
    }
}
