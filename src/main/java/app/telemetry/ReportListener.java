package app.telemetry;

import java.util.Map;

/** Told of each event the mediation hub reports (channel, tag, values); it writes them to the debug log. */
public class ReportListener {
    public void onReport(String channel, String tag, Map<String, Object> event) {
        DebugLog3.log(channel + "/" + tag + " " + event);
    }
}
