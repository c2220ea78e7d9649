package app.telemetry;

import android.app.Activity;

import java.util.Map;

public abstract class AnalyticsTracker2 {

    public abstract void init();

    public abstract void onResume (Activity activity);

    public abstract void onPause (Activity activity);

    public abstract void trackEvent (Result3 event);

    public abstract void trackEventWithParams(String name, Map<String, ?> params);
}
