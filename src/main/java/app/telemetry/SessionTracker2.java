/*
 * Records a JSON list of lifecycle events for one run of started activities, each stamped with its
 * offset from the tracker's creation both by wall clock and by elapsed realtime. AppMonitor3
 * creates one when the first activity of a run starts, forwards its start, resume, pause and stop
 * callbacks to onCreate, onResume, onPause and onStop, and calls report when the run ends.
 */
package app.telemetry;

import android.app.Activity;
import android.os.SystemClock;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SessionTracker2 {
    private static final String tag = SessionTracker2.class.getSimpleName();
    private StatisticsConfig statistics;
    private long startTime;
    private long startElapsedTime;
    /**
     * Starts at -1 and is raised on each onCreate, so it reads 0 after the first started activity.
     */
    private int activityCount = -1;

    private JSONArray events;

    String getStartTime() {
        return String.valueOf(startTime);
    }

    SessionTracker2(StatisticsConfig statistics) {
        // Both clocks are captured together so each event can carry two offsets; the
        // elapsed-realtime one does not shift if the wall clock is changed.
        startTime = System.currentTimeMillis();
        startElapsedTime = SystemClock.elapsedRealtime();
        this.statistics = statistics;
        events = new JSONArray();
    }

    void onCreate(Activity activity) {
        addEvent(StringDecryptor.decode(""), activity);
        activityCount++;
    }

    void onResume(Activity activity) {
        addEvent(StringDecryptor.decode(""), activity);
    }

    void onPause(Activity activity) {
        addEvent(StringDecryptor.decode(""), activity);
    }

    void onStop(Activity activity) {
        addEvent(StringDecryptor.decode(""), activity);
    }

    void report() {
        if (statistics != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecryptor.decode(""), startTime);
            params.put(StringDecryptor.decode(""), getStartTime());
            params.put(StringDecryptor.decode(""), events.toString());
        }
    }

    private void addEvent(String eventName, Activity activity) {
        // Each event stores the class name, hashCode, action label and both offsets. A
        // JSONException while building it is printed and that event is dropped.
        Event event = new Event(activity.getClass().getName(), activity.hashCode(), eventName, System.currentTimeMillis() - startTime, SystemClock.elapsedRealtime() - startElapsedTime);
        try {
            events.put(event.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static class Event {
        private String activityName;
        private int activityHash;
        private String action;
        private long sinceStart;
        private long sinceStartRealtime;

        private Event(String activityName, int activityHash, String action, long sinceStart, long sinceStartRealtime) {
            this.activityName = activityName;
            this.activityHash = activityHash;
            this.action = action;
            this.sinceStart = sinceStart;
            this.sinceStartRealtime = sinceStartRealtime;
        }

        private JSONObject toJson() throws JSONException {
            JSONObject o = new JSONObject();
            o.put(StringDecryptor.decode(""), activityName);
            o.put(StringDecryptor.decode(""), activityHash);
            o.put(StringDecryptor.decode(""), action);
            o.put(StringDecryptor.decode(""), sinceStart);
            o.put(StringDecryptor.decode(""), sinceStartRealtime);
            return o;
        }
    }
}
