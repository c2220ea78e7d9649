/*
 * Works out which page, an activity or one of its fragments, is on screen and reports page show
 * and hide events and session start, pause, restart and end to the analytics tracker. Resume and
 * pause only record the current activity and post a delayed check on a main-looper handler. That
 * check picks the visible fragment, or else the activity, compares it with the last reported page,
 * ends the old page and starts the new one. Hiding posts a delayed session end, and a visible
 * callback cancels it if it comes before the timeout.
 */
package app.telemetry

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cloud.typedef.TrackType
import java.lang.ref.WeakReference

class PageTracker : ActivityListener {
    // Message ids: end of a session after a page was hidden, and a delayed visible-page check
    private val pageSwitchMessage = 96172
    private val pageCheckMessage = 96173
    private val tag = StringDecryptor.decode("")
    /**
     * Cache of resolved page names per class, filled by resolvePageName so annotation and name
     * parsing run once per class.
     */
    private val pageNames by lazy { HashMap<Class<*>, String>() }
    /**
     * Wall-clock start time per page name; a name present here means the page is open and has not
     * been ended.
     */
    private val startTimes by lazy { HashMap<String, Long>() }
    private val elapsedTimes by lazy { HashMap<String, Long>() }
    private val tracker by lazy { AnalyticsTracker.getInstance() }
    /**
     * Weak, so the last reported page can still be garbage collected; holding null means no page
     * was open at the last check.
     */
    private var lastPageObject: WeakReference<Any?>? = null
    private val handler by lazy {
        // Runs on the main looper, so both messages and the page maps are handled on the UI
        // thread.
        Handler(Looper.getMainLooper(), Handler.Callback { message ->
            when (message.what) {
                pageSwitchMessage -> {
                    // Re-arming firstResume makes the next onVisible begin a fresh session rather
                    // than restart this one.
                    firstResume = true
                    tracker.sessionEnd(message.obj as String)
                    flushPending()
                    AnalyticsCore.getInstance().markResumed()
                }
                pageCheckMessage -> {
                    checkVisiblePage()
                }
            }
            return@Callback true
        })
    }

    private var activityRef: WeakReference<Activity>? = null
    private var firstResume = true

    override fun onResumed(activity: Activity) {
        // A repeated resume of the stored activity is ignored, so it does not trigger a second
        // check.
        if (activityRef?.get() == activity) {
            Logger4.logDebug(tag, StringDecryptor.decode("") + activity)
            return
        }
        activityRef = WeakReference(activity)
        scheduleCheck(activity, StringDecryptor.decode(""))
    }

    override fun onPaused(activity: Activity) {
        // Only a pause of the stored activity counts; clearing the ref makes the next check see no
        // activity and end the open page.
        if (activityRef?.get() != activity) {
            Logger4.logDebug(tag, StringDecryptor.decode("") + activity)
            return
        }
        activityRef = null
        scheduleCheck(activity, StringDecryptor.decode(""))
    }

    override fun onVisible(activity: Activity) {
        // Cancels any session end still pending from onHidden, so returning within the timeout
        // keeps the session alive.
        handler.removeMessages(pageSwitchMessage)
        if (firstResume) {
            tracker.startSession()
            firstResume = false
            tracker.sessionStart(resolvePageName(activity.javaClass))
        } else {
            tracker.sessionRestart(resolvePageName(activity.javaClass))
        }
    }

    override fun onHidden(activity: Activity) {
        tracker.sessionPause(resolvePageName(activity.javaClass))
        val message = handler.obtainMessage(pageSwitchMessage)
        message.obj = resolvePageName(activity.javaClass)
        // The session ends only if nothing becomes visible within sessionTimeout milliseconds.
        handler.sendMessageDelayed(message, AnalyticsCore.getInstance().sessionTimeout)
    }

    fun flushPending() {
        tracker.reportSession()
    }

    private fun scheduleCheck(source: Any?, event: String) {
        Logger4.logError(tag, StringDecryptor.decode("") + event + StringDecryptor.decode("") + source)
        // Removing the pending check first collapses quick resume and pause pairs into one check.
        // The delay is 35 ms when the event text contains the marker, otherwise 100 ms.
        handler.removeMessages(pageCheckMessage)
        handler.sendEmptyMessageDelayed(
            pageCheckMessage,
            if (event.contains(StringDecryptor.decode(""))) 35L else 100L
        )
    }

    private fun checkVisiblePage() {
        val activity = activityRef?.get()
        var realPage: Any? = activity
        findVisibleFragment(activity) { isFragmentVisible(it) }.takeIf { it != null }
            ?.let { realPage = it }
        var lastPage = lastPageObject?.get()
        Logger4.logInfo(tag, StringDecryptor.decode("") + lastPage + StringDecryptor.decode("") + realPage)
        // The launch page is set once, from the first check that finds a non-null page.
        if (realPage != null && AnalyticsCore.getInstance().launchPage == null) {
            AnalyticsCore.getInstance().setLaunchPage(getPageName(realPage?.javaClass))
        }
        // Example: going from activity A to a full-screen fragment F of A ends A as ACTIVITY and
        // starts F. If the same page is seen again, nothing is reported.
        if (realPage != lastPage) {
            if (lastPage != null) {
                when (lastPage) {
                    is Activity -> {
                        recordEnd(getPageName((lastPage as Activity?)!!.javaClass), TrackType.Page.ACTIVITY)
                    }
                    is Fragment, is android.app.Fragment -> {
                        recordEnd(
                            getPageName((lastPage as Any).javaClass),
                            TrackType.Page.FULL_SCREEN_FRAGMENT
                        )
                    }
                    else -> {
                        Logger4.logDebug(tag, StringDecryptor.decode("") + lastPage)
                    }
                }
            }
            realPage?.let { recordStart(getPageName(it.javaClass)) }
            lastPageObject = WeakReference(realPage)
        }
    }

    // With several matching fragments, the one found first in the view tree (last child first) wins
    private fun findVisibleFragment(activity: Activity?, predicate: (Fragment?) -> Boolean): Fragment? {
        // Only support fragments of a FragmentActivity are considered, and only those the
        // activity's fragment manager lists directly.
        if (activity !is FragmentActivity) {
            return null
        }
        val activeFragments = mutableListOf<Fragment>().apply {
            val fragments = activity.supportFragmentManager.fragments
            fragments.forEach {
                if (predicate(it)) {
                    add(it)
                    Logger4.logDebug(tag, StringDecryptor.decode("") + it)
                }
            }
        }
        if (activeFragments.size >= 2) {
            // With two or more candidates, the view tree is searched from the decor root for the
            // first view that is a candidate's root view.
            return findFragmentInView(activity.window.decorView.rootView) { view ->
                activeFragments.size.let { s ->
                    if (s > 0) {
                        for (index in 0 until s) {
                            if (view == activeFragments[index].view) {
                                return@findFragmentInView activeFragments[index]
                            }
                        }
                        return@findFragmentInView null
                    } else {
                        null
                    }
                }
            }
        } else {
            if (activeFragments.size == 1) {
                return activeFragments[0]
            } else {
                return null
            }
        }
    }

    private fun findFragmentInView(view: View?, finder: (View) -> Fragment?): Fragment? {
        view ?: return null
        // Each view is tested before its children, a pre-order search.
        finder(view)?.let { return it }
        if (view !is ViewGroup) {
            return null
        }
        val vg = view as ViewGroup?
        vg?.run {
            // Children are visited from the last index down, so later-added children are searched
            // before earlier ones.
            for (index in childCount - 1 downTo 0) {
                findFragmentInView(getChildAt(index), finder)?.let { return it }
            }
        }
        return null
    }

    private fun isTrackableFragment(fragment: Fragment?): Boolean {
        // A fragment whose class name equals the decoded string is always excluded.
        if (StringDecryptor.decode("") == fragment?.javaClass?.name) {
            return false
        }
        return when {
            // Labeled is checked before Monitored, so a class with both is tracked. A class with
            // only Monitored is not tracked, and one with InheritedMonitored is tracked.
            fragment?.javaClass?.isAnnotationPresent(Labeled::class.java) == true -> true
            fragment?.javaClass?.isAnnotationPresent(Monitored::class.java) == true -> false
            fragment?.javaClass?.isAnnotationPresent(InheritedMonitored::class.java) == true -> true
            else -> false
        }
    }

    // A fragment counts as visible only if its parent fragment, when present, is visible too
    private fun isFragmentVisible(fragment: Fragment?): Boolean {
        val parentVisible = fragment?.parentFragment?.run { userVisibleHint && FragmentVisibility.isFragmentVisible(this) } ?: true
        return fragment?.run {
            isResumed
                    && isTrackableFragment(this)
                    && FragmentVisibility.isFragmentVisible(this)
                    && userVisibleHint
                    && parentVisible
        } ?: false
    }

    private fun getPageName(clazz: Class<*>?): String {
        // A null class gives an empty name.
        return clazz?.let { resolvePageName(it) } ?: ""
    }

    // Page name is the annotation label when set, otherwise the last segment of the canonical name
    private fun resolvePageName(clazz: Class<*>): String {
        // A cached name is returned at once, even if it came from the canonical-name path.
        return pageNames.takeIf { it.containsKey(clazz) }?.get(clazz)
            ?: clazz.takeIf {
                it.isAnnotationPresent(Labeled::class.java)
            }?.run {
                getAnnotation(Labeled::class.java).value
                    .takeIf {
                        // An empty label is not used and falls through to the canonical-name
                        // split.
                        it.isNotEmpty()
                    }?.also {
                        pageNames[clazz] = it
                    }
            } ?: clazz.canonicalName
                .split(StringDecryptor.decode("").toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
                .let {
                    // Only the last segment is kept when the split yields more than one segment,
                    // for example the third of three. A single segment keeps the whole canonical
                    // name.
                    if (it.size > 1) {
                        it[it.size - 1]
                    } else {
                        clazz.canonicalName
                    }
                }.also { pageNames[clazz] = it }
    }

    private fun recordStart(pageName: String) {
        // A page that is already open keeps its first start time, so a duplicate start is ignored.
        if (!startTimes.containsKey(pageName)) {
            startTimes[pageName] = System.currentTimeMillis()
            // elapsedRealtime is stored beside wall time because it does not jump when the device
            // clock is changed.
            elapsedTimes[pageName] = SystemClock.elapsedRealtime()
            tracker.pageShow(pageName, null, null, null)
        }
    }

    private fun recordEnd(pageName: String, page: TrackType.Page) {
        // The page is ended only if both start maps hold the name, so ending a page that was never
        // started reports nothing.
        startTimes.takeIf { startTimes.containsKey(pageName) }
            ?.takeIf { elapsedTimes.containsKey(pageName) }
            ?.run {
                tracker.pageHide(pageName, null, null, null)
                // The event gets the wall-clock start and the elapsed-realtime start along with
                // the page type.
                tracker.create(pageName, this[pageName]!!, elapsedTimes[pageName]!!, null, page)
                // Dropping the start time lets a later recordStart for the same name open the page
                // again.
                this.remove(pageName)
            }
    }
}
