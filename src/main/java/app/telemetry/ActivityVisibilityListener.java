/*
 * Receives activity shown and hidden events, each carrying a weak reference that may already be
 * cleared.
 */
package app.telemetry;

import android.app.Activity;

import java.lang.ref.WeakReference;

public interface ActivityVisibilityListener {
    void onActivityVisible(WeakReference<Activity> activity);
    void onActivityHidden(WeakReference<Activity> activity);
}
