/*
 * Tracks the app's activities through lifecycle callbacks registered on the Application. For each
 * phase it keeps the latest activity class name and its wall-clock time. It also keeps a parallel
 * list of created activities, trimmed on destroy, and an append-only list of destroyed ones.
 * toJson turns all of this into one JSON snapshot, and getRunningTasksJson separately asks
 * ActivityManager for up to five running tasks. Callbacks register only when the constructor gets
 * an Application context; with any other context every name stays null and every time stays zero.
 */
package app.telemetry;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTracker2 {

    /**
     * Each phase field holds only the most recent activity, overwritten on every callback, and
     * stays null until that phase first fires.
     */
    private String startedActivityName;
    private String resumedActivityName;
    private String pausedActivityName;
    private String stoppedActivityName;
    private String currentActivityName;

    /**
     * Millisecond timestamps matching the name fields above; each is zero until its event arrives.
     */
    private long startedTime;
    private long resumedTime;
    private long pausedTime;
    private long stoppedTime;
    private long createdTime;

    /**
     * Goes up on resume and down on pause, so a matching resume/pause pair returns it to its
     * previous value.
     */
    private int resumedCount;

    /**
     * Parallel lists: index i of createdNames belongs with index i of createdTimes, so every add
     * or remove must touch both at the same index.
     */
    private List<String> createdNames = new ArrayList<String>();
    private List<Long> createdTimes = new ArrayList<Long>();

    /**
     * The destroyed pair only grows, one entry per destroy, and is never trimmed.
     */
    private List<String> destroyedNames = new ArrayList<String>();
    private List<Long> destroyedTimes = new ArrayList<Long>();

    private Context context;
    private Application application;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityStarted(Activity activity) {
            startedActivityName = activity.getClass().getName();
            startedTime = System.currentTimeMillis();
        }

        public void onActivityResumed(Activity activity) {
            resumedActivityName = activity.getClass().getName();
            resumedTime = System.currentTimeMillis();
            resumedCount++;
        }

        public void onActivityPaused(Activity activity) {
            pausedActivityName = activity.getClass().getName();
            pausedTime = System.currentTimeMillis();
            resumedCount--;
        }

        public void onActivityStopped(Activity activity) {
            stoppedActivityName = activity.getClass().getName();
            stoppedTime = System.currentTimeMillis();
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            String name = activity.getClass().getName();
            // indexOf finds the earliest record with this class name, so with two instances of one
            // class the older record goes first. Example: created [A, B, A], destroy A leaves [B,
            // A].
            final int index = createdNames.indexOf(name);
            if (index > -1 && index < createdNames.size()) {
                createdNames.remove(index);
                createdTimes.remove(index);
            }

            // Recorded even when no created record was found, for example when the activity was
            // created before registration.
            destroyedNames.add(name);
            destroyedTimes.add(Long.valueOf(System.currentTimeMillis()));
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // currentActivityName and createdTime track the latest created activity, which need
            // not be the one on screen.
            currentActivityName = activity.getClass().getName();
            createdTime = System.currentTimeMillis();

            createdNames.add(currentActivityName);
            createdTimes.add(createdTime);

        }
    };

    ActivityTracker2(Context context) {
        this.context = context;

        // Only an Application can register lifecycle callbacks, so any other context leaves this
        // tracker inert.
        if (this.context instanceof Application)
            this.application = (Application) this.context;

        registerCallbacks();
    }

    private void registerCallbacks() {
        // registerActivityLifecycleCallbacks exists only from API 14 (Ice Cream Sandwich), hence
        // the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            if (application != null) {
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
    }

    private JSONArray createdActivitiesJson() {
        JSONArray json = new JSONArray();

        if (createdNames == null || createdNames.isEmpty()) {
            return json;
        }

        // Any exception, for example when createdTimes is shorter than createdNames, stops the
        // loop, and the entries built so far are still returned.
        for (int i = 0; i < createdNames.size(); i += 1) {
            try {
                json.put(toActivityJson(createdNames.get(i), createdTimes.get(i).longValue()));
            } catch (Throwable t) {
                break;
            }
        }

        return json;
    }

    private JSONArray destroyedActivitiesJson() {
        JSONArray json = new JSONArray();

        if (destroyedNames == null || destroyedNames.isEmpty()) {
            return json;
        }

        for (int i = 0; i < destroyedNames.size(); i += 1) {
            try {
                json.put(toActivityJson(destroyedNames.get(i), destroyedTimes.get(i).longValue()));
            } catch (Throwable t) {
                break;
            }
        }

        return json;
    }

    /**
     * Builds a name/time object. org.json's put drops a key whose value is null, so a null name
     * gives an object holding only the time.
     */
    private JSONObject toActivityJson(String name, long time) {

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), name);
            json.put(StringDecryptor.decode(""), time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;

    }

    /**
     * If one put throws, the remaining keys are skipped and the partly filled object is returned.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecryptor.decode(""), toActivityJson(currentActivityName, createdTime));
            result.put(StringDecryptor.decode(""), toActivityJson(startedActivityName, startedTime));
            result.put(StringDecryptor.decode(""), toActivityJson(resumedActivityName, resumedTime));
            result.put(StringDecryptor.decode(""), toActivityJson(pausedActivityName, pausedTime));
            result.put(StringDecryptor.decode(""), toActivityJson(stoppedActivityName, stoppedTime));
            result.put(StringDecryptor.decode(""), createdActivitiesJson());
            result.put(StringDecryptor.decode(""), destroyedActivitiesJson());
        } catch (JSONException e) {

        }
        return result;
    }

    public JSONArray getRunningTasksJson() {
        JSONArray array = new JSONArray();

        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(StringDecryptor.decode(""));
            if (manager == null) {
                return array;
            }

            // Asks for at most five tasks; on recent Android versions the platform limits this
            // list to the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(5);
            if (list == null) {
                return array;
            }

            for (ActivityManager.RunningTaskInfo info : list) {
                // baseActivity is read for the package name just below, so tasks without one are
                // skipped.
                if (info == null || info.baseActivity == null) {
                    continue;
                }

                try {
                    JSONObject json = new JSONObject();
                    json.put(StringDecryptor.decode(""), info.id);

                    json.put(StringDecryptor.decode(""), info.baseActivity.getPackageName());

                    json.put(StringDecryptor.decode(""), info.description);
                    json.put(StringDecryptor.decode(""), info.numActivities);
                    json.put(StringDecryptor.decode(""), info.numRunning);
                    // A null topActivity throws something other than JSONException here, so the
                    // outer catch ends the loop with the tasks already added.
                    json.put(StringDecryptor.decode(""), info.topActivity.toString());
                    json.put(StringDecryptor.decode(""), info.baseActivity.toString());

                    array.put(json);
                } catch (JSONException e) {
                    continue;
                }
            }
        } catch (Exception e) {

        }

        return array;
    }

}
