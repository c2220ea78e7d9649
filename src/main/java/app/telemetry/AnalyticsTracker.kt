/*
 * Acts as a single shared entry point that forwards page, session, event and ad calls to four
 * lazily created delegates, while tracking which page is current. pageShow creates a random UUID
 * for each shown source, stores it in pageIds and makes that source current. pageHide,
 * pageTransfer, trackAd and getCurrentPageId later look that UUID up, so they find an id only
 * after a matching pageShow. create builds the current TrackNode, whose action and category go
 * with every later show and hide report.
 */
package app.telemetry

import app.telemetry.Logger4.logError
import java.util.UUID
import com.cloud.typedef.TrackType

class AnalyticsTracker private constructor() : Tracker, PageFactory, TrackerApi, SessionLifecycle {

    /**
     * Set only by create. While it is null, pageShow and pageHide send null action and category.
     */
    private var currentPage: TrackNode? = null
    /**
     * Source of the latest pageShow. It is the key used to find the current page's UUID for
     * pageTransfer, trackAd and getCurrentPageId.
     */
    private var currentPageId: String? = null

    /**
     * Maps each shown source to the UUID from its latest pageShow. A repeated show of the same
     * source overwrites the earlier entry.
     */
    private val pageIds by lazy { HashMap<String, String>() }
    private val pageSink: PageFactory by lazy { PageFactoryImpl() }
    private val eventSink: TrackerApi by lazy { SessionTracker() }
    private val sessionSink: SessionLifecycle by lazy { SessionLifecycleImpl() }
    private val adSink: Tracker by lazy { PushAdTracker() }

    override fun create(pageId: String, start: Long, duration: Long, url: String?, event: TrackType.Page?): TrackNode {
        // The node gets the UUID stored under pageId, which is null unless pageShow already ran
        // for that id.
        val node = pageSink.create(pageId, start, duration, pageIds[pageId], event)
        currentPage = node
        (EventChain.Companion).flushEvents(TrackType.Event.PAGE_HIDE)
        return node
    }

    override fun sessionStart(sessionId: String) {
        eventSink.sessionStart(sessionId)
    }

    override fun sessionRestart(sessionId: String) {
        eventSink.sessionRestart(sessionId)
    }

    override fun sessionEnd(sessionId: String?) {
        // Passes on whatever flushEvents returns for SESSION_END, not the sessionId argument.
        // sessionPause below does the same with SESSION_PAUSE.
        eventSink.sessionEnd((EventChain.Companion).flushEvents(TrackType.Event.SESSION_END))
    }

    override fun sessionPause(sessionId: String?) {
        eventSink.sessionPause((EventChain.Companion).flushEvents(TrackType.Event.SESSION_PAUSE))
    }

    override fun startSession() {
        sessionSink.startSession()
    }

    override fun reportSession() {
        sessionSink.reportSession()
    }

    override fun pageShow(source: String, event: String?, extra: String?, payload: String?) {
        LogWidget.factory.getInstance().log("" + source)
        // The also block runs before eventSink receives the UUID. For example, pageShow("Home")
        // stores pageIds["Home"] = new UUID and sets currentPageId = "Home".
        eventSink.pageShow(source, currentPage?.getAction(), currentPage?.getCategory(), createGuid().also {
            currentPageId = source
            pageIds[source] = it
        })
    }

    override fun pageHide(source: String, event: String?, extra: String?, payload: String?) {
        LogWidget.factory.getInstance().log("" + source)
        // Looks the id up by source rather than by current page, so hiding an earlier page reports
        // that page's own UUID.
        eventSink.pageHide(source, currentPage?.getAction(), currentPage?.getCategory(), pageIds[source])
    }

    override fun pageTransfer(source: String, target: String, payload: String?) {
        val name = try {
            // Keeps only the text after the first '#', so "Main#Settings" becomes "Settings",
            // while a target without '#' is kept whole. This name is only logged; eventSink gets
            // the full target.
            if (target.indexOf('#') == -1) target else target.substring(target.indexOf('#') + 1)
        } catch (e: Exception) { e.toString() }
        LogWidget.factory.getInstance().log("" + name)
        // Sends the current page's UUID, not the UUID of source.
        eventSink.pageTransfer(source, target, pageIds[currentPageId])
    }

    override fun trackEvent(label: String) {
        logError("", "" + label)
        (EventChain.Companion).assignOrigin()
        AnalyticsCore.getInstance().setPushLaunch(true)
        adSink.trackEvent(label)
    }

    override fun trackEventWithFlag(label: String?, info: String?, isPush: Boolean) {
        logError("", "" + info)
        (EventChain.Companion).assignOrigin()
        // A push launch sets the ongoing flag, and a non-push launch sets the notification flag.
        if (isPush) AnalyticsCore.getInstance().setOngoingLaunch(true)
        else AnalyticsCore.getInstance().setNotificationLaunch(true)
        adSink.trackEventWithFlag(label, info, isPush)
    }

    override fun trackAd(ad: TrackType.Ad, url: String, id: String?, action: String?, extra: String?) {
        logError("", "" + url)
        // The extra argument is replaced by the current page's UUID.
        adSink.trackAd(ad, url, id, action, pageIds[currentPageId])
    }

    fun getCurrentPageId(): String? = pageIds[currentPageId]

    private fun createGuid(): String = UUID.randomUUID().toString()

    companion object {
        @Volatile
        private var instance: AnalyticsTracker? = null
        // Reads the volatile field first, then checks again under the lock, so concurrent first
        // calls create only one instance.
        fun getInstance(): AnalyticsTracker = instance
            ?: synchronized(this) { instance ?: AnalyticsTracker().also { instance = it } }
    }
}
