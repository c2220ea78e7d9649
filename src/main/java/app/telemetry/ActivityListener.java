/*
 * Receives resume, pause, visible and hidden events for a single activity.
 */
package app.telemetry;

import android.app.Activity;

public interface ActivityListener {
    void onResumed(Activity activity);

    void onPaused(Activity activity);

    void onVisible(Activity activity);

    void onHidden(Activity activity);
}
