/*
 * Host-supplied sink for named events, sent either alone or with key-value pairs.
 */
package app.telemetry;

import kotlin.Pair;

public interface EventTracker7 {
    void track(String eventName);

    void trackWithParams(String eventName, Pair<String, ? extends Object>... params);
}
