/*
 * Turns Application activity callbacks into observer notifications and tracks whether the app is
 * in the background. Every callback except save-instance-state builds an ActivityStatus holding
 * the activity, the matching Lifecycle event and the current background flag, then notifies all
 * observers.
 */
package com.eldedor.android.mediation.wrapper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import java.util.Observable

/**
 * 监听activity生命周期
 * 监听APP是否已被切后台
 *
 */
class PopupLifecycle : Observable(), Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities started but not yet stopped. For example, A starts (1), B starts (2), A
     * stops (1), B stops (0), and the app now counts as in the background.
     */
    private var mActivityCount = 0
    private var mIsRunInBackground = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onActivityStatusChanged(activity, Lifecycle.Event.ON_CREATE)
    }

    override fun onActivityStarted(activity: Activity) {
        // The flag is cleared before notifying, so every ON_START status reports false.
        mActivityCount++
        // 当app从后台进前台
        if (mIsRunInBackground) {
            mIsRunInBackground = false
        }
        onActivityStatusChanged(activity, Lifecycle.Event.ON_START)
    }

    override fun onActivityResumed(activity: Activity) {
        onActivityStatusChanged(activity, Lifecycle.Event.ON_RESUME)
    }

    override fun onActivityPaused(activity: Activity) {
        onActivityStatusChanged(activity, Lifecycle.Event.ON_PAUSE)
    }

    override fun onActivityStopped(activity: Activity) {
        // The flag is set before notifying, so the ON_STOP status of the last started activity
        // already reports true.
        mActivityCount--
        // 判读app是否已退后台
        if (mActivityCount == 0) {
            mIsRunInBackground = true
        }
        onActivityStatusChanged(activity, Lifecycle.Event.ON_STOP)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        onActivityStatusChanged(activity, Lifecycle.Event.ON_DESTROY)
    }

    private fun onActivityStatusChanged(activity: Activity, event: Lifecycle.Event) {
        val status = ActivityStatus(activity, event, mIsRunInBackground)
        // java.util.Observable ignores notifyObservers unless setChanged was called first;
        // notifying clears that flag again.
        setChanged()
        notifyObservers(status)
    }

    data class ActivityStatus(var activity: Activity, var event: Lifecycle.Event, var isRunInBackground: Boolean)
}
