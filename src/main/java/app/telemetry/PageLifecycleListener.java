/*
 * Callback pair fired when a named page pauses or resumes, with a weak activity reference.
 */
package app.telemetry;

import android.app.Activity;

import java.lang.ref.WeakReference;

public interface PageLifecycleListener {
    void onPagePaused(String name, WeakReference<Activity> activity);

    void onPageResumed(String name, WeakReference<Activity> activity);
}
