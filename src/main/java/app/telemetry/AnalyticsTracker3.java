/*
 * Abstract tracker contract whose subclasses supply recording a named event with one value or a
 * parameter map, recording an Activity, and resetting.
 */
package app.telemetry;

import android.app.Activity;

import java.util.Map;

public abstract class AnalyticsTracker3 {
    public abstract void trackEvent(String eventName, String eventValue);

    public abstract void trackEventWithParams(String eventName, Map<String, ? extends Object> param);

    public abstract void trackActivity(Activity activity);

    public abstract void reset();
}
