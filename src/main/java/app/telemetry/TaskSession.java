/*
 * Groups activities that belong to the same set of task ids into one session, counting how many
 * are open and listing their class names in arrival order. AppMonitor3 offers each created
 * activity through track, updates resumedActivity through markResumed and markPaused, and calls
 * removeActivity on destroy, dropping the session when it returns true.
 */
package app.telemetry;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;

class TaskSession {
    private static final String tag = TaskSession.class.getSimpleName();
    private boolean startedFromApp = false;
    private HashSet<Integer> taskIds = new HashSet<>();
    private String resumedActivity = null;
    private StatisticsConfig statistics;
    private int activityCount = 0;
    private JSONArray activityNames = new JSONArray();
    private String appKey;
    private String channelId;
    private String startTimestamp;

    TaskSession(String appKey, String channelId, StatisticsConfig statistics) {
        this.appKey = appKey;
        this.channelId = channelId;
        this.statistics = statistics;
        startTimestamp = String.valueOf(System.currentTimeMillis());
    }

    /**
     * Accepts the first activity unconditionally and records its task id. After that it accepts
     * activities from a known task, or from a new task while some activity here is marked resumed,
     * in which case that task id is adopted too. Otherwise it returns false so the caller tries
     * the next session.
     */
    boolean track(Activity activity) {
        int taskId = activity.getTaskId();
        String activityName = activity.getClass().getName();

        if (activityCount == 0) {
            // startedFromApp is decided only on the first activity, by comparing its class name
            // with appKey.
            startedFromApp = activityName.equals(appKey);
            taskIds.add(taskId);
            addActivity(activityName);
            return true;
        } else if (taskIds.contains(taskId)) {
            addActivity(activityName);
            return true;
        } else if (!TextUtils.isEmpty(resumedActivity)) {
            taskIds.add(taskId);
            addActivity(activityName);
            return true;
        }
        return false;
    }

    private void addActivity(String activityName) {
        activityCount++;
        activityNames.put(activityName);
    }

    void markResumed(Activity activity) {
        int taskId = activity.getTaskId();
        if (taskIds.contains(taskId)) {
            resumedActivity = activity.getClass().getName();
        }
    }

    void markPaused(Activity activity) {
        int taskId = activity.getTaskId();
        // Cleared only when the same class that was marked is paused in one of this session's
        // tasks.
        if (taskIds.contains(taskId) && activity.getClass().getName().equals(resumedActivity)) {
            resumedActivity = null;
        }
    }

    /**
     * Decrements only for activities in this session's tasks, then returns true once the count is
     * 0 or below. For example, two tracked activities destroyed in turn give counts 1 then 0, and
     * only the second call returns true.
     */
    boolean removeActivity(Activity activity) {
        int taskId = activity.getTaskId();
        if (taskIds.contains(taskId)) {
            activityCount--;
        }
        if (activityCount <= 0) {
            if (statistics != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put(StringDecryptor.decode(""), startedFromApp);
                params.put(StringDecryptor.decode(""), channelId);
                params.put(StringDecryptor.decode(""), activityNames.toString());
                params.put(StringDecryptor.decode(""), startTimestamp);
            }
            return true;
        } else {
            return false;
        }
    }
}
