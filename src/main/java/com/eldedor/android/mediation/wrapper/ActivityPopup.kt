/*
 * Shows a popup material when chosen activity lifecycle events occur. A Builder collects the ad
 * space, listeners, callbacks, interceptors and two optional Triggers, and build copies them into
 * a new ActivityPopup. go then creates the popup source and registers the popup as an observer of
 * MediationWrapper.lifecycle. Each lifecycle notification reaches update, which calls
 * dispatchRequest and then dispatchShow. So if a request trigger and a show trigger match the same
 * activity and event, the request starts first. Each trigger matches on the activity's simple
 * class name and the lifecycle event.
 */
package com.eldedor.android.mediation.wrapper

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import app.telemetry.EventReporter4
import app.telemetry.StringDecryptor
import com.eldedor.android.mediation.api.OnMaterialClickListener
import com.eldedor.android.mediation.api.OnMaterialCloseListener
import com.eldedor.android.mediation.api.StripSize
import com.eldedor.android.mediation.sdk.MediationManager
import java.util.Observable
import java.util.Observer

/**
 * ActivityPopup是基于activity生命周期管理的弹框
 *
 */
open class ActivityPopup : BasicPopup(), Observer {

    /**
     * Left uninitialized when the builder got no request trigger; dispatchRequest checks
     * isInitialized and then ignores every event.
     */
    protected lateinit var requestTrigger: Trigger
    protected lateinit var showTrigger: Trigger

    /**
     * Creates the popup source for adSpace at the 300x250 strip size before registering, so the
     * source exists when the first lifecycle event arrives; returns this so it can be chained
     * after build.
     */
    fun go(): ActivityPopup {
        MediationManager.getInstance().createPopupSource(adSpace, StripSize.STRIP_300x250)
        MediationWrapper.lifecycle.addObserver(this)
        return this
    }

    override fun update(o: Observable, arg: Any) {
        // The cast throws if the observable sends anything other than an ActivityStatus, which is
        // what PopupLifecycle sends.
        val status = arg as PopupLifecycle.ActivityStatus
        dispatchRequest(status)
        dispatchShow(status)
    }

    protected fun dispatchRequest(status: PopupLifecycle.ActivityStatus) {
        if (!this::requestTrigger.isInitialized) {
            return
        }
        val className = status.activity.javaClass.simpleName
        // Matching is by simple name only, so activities with the same simple name in different
        // packages both match.
        if (className != requestTrigger.clzz.simpleName) {
            return
        }
        if (status.event != requestTrigger.event) {
            return
        }
        // A positive delay posts the request to HANDLER after that many milliseconds; zero or a
        // negative delay requests at once, inside the lifecycle callback.
        if (requestTrigger.delay > 0) {
            HANDLER.postDelayed({ checkAndRequestMaterial() }, requestTrigger.delay)
        } else {
            checkAndRequestMaterial()
        }
    }

    protected open fun dispatchShow(status: PopupLifecycle.ActivityStatus) {
        if (!this::showTrigger.isInitialized) {
            return
        }
        val className = status.activity.javaClass.simpleName
        if (className != showTrigger.clzz.simpleName) {
            return
        }
        if (status.event != showTrigger.event) {
            return
        }

        // Shows at once; the show trigger's delay is not read on this path.
        checkAndShowMaterial()
    }

    /**
     * Reports the usage event for adSpace, may also report a start depending on isShowable, then
     * records the show as failed.
     */
    fun recordFailedUsage() {
        EventReporter4.getInstance().reportEvent(adSpace, usageMap)
        if (StringDecryptor.decode("") == isShowable()) {
            EventReporter4.getInstance().reportStart(adSpace, usageMap)
        }
        recordShownFailed(StringDecryptor.decode(""))
    }

    data class Trigger(
            /*** 要监听生命周期的activity类名 */
            var clzz: Class<out Activity>,
            /*** 生命周期事件 */
            var event: Lifecycle.Event,
            /*** 监听到生命周期后，延时多少毫秒触发事件 */
            var delay: Long = 0L
    )

    open class Builder {
        /**
         * Zero unless adSpace is called; putValues copies it into the popup unchanged.
         */
        protected var adSpace: Int = 0
        protected var context: Context? = null

        /**
         * customUsageMap replaces this default map with the caller's own instance rather than
         * copying it.
         */
        protected var usageMap: HashMap<String, Any> = hashMapOf()
        protected var clickListener: OnMaterialClickListener? = null
        protected var materialCloseListener: OnMaterialCloseListener? = null
        protected var requestCallback: SimpleCallback? = null
        protected var showCallback: SimpleCallback? = null
        protected var materialType: String? = null
        protected var requestTrigger: Trigger? = null
        protected var showTrigger: Trigger? = null
        /**
         * Kept in call order; addInterceptors appends after any interceptors already added.
         */
        protected var interceptors: MutableList<Interceptor> = mutableListOf()

        fun requestTrigger(requestTrigger: Trigger): Builder {
            this.requestTrigger = requestTrigger
            return this
        }

        fun showTrigger(showTrigger: Trigger): Builder {
            this.showTrigger = showTrigger
            return this
        }

        fun addInterceptor(interceptor: Interceptor): Builder {
            interceptors.add(interceptor)
            return this
        }

        fun addInterceptors(interceptors: List<Interceptor>): Builder {
            this.interceptors.addAll(interceptors)
            return this
        }

        fun context(context: Context): Builder {
            this.context = context
            return this
        }

        fun requestCallback(requestCallback: SimpleCallback): Builder {
            this.requestCallback = requestCallback
            return this
        }

        fun showCallback(showCallback: SimpleCallback): Builder {
            this.showCallback = showCallback
            return this
        }

        fun clickListener(clickListener: OnMaterialClickListener): Builder {
            this.clickListener = clickListener
            return this
        }

        fun closeListener(materialCloseListener: OnMaterialCloseListener): Builder {
            this.materialCloseListener = materialCloseListener
            return this
        }

        fun adSpace(adSpace: Int): Builder {
            this.adSpace = adSpace
            return this
        }

        fun customUsageMap(usageMap: HashMap<String, Any>): Builder {
            this.usageMap = usageMap
            return this
        }

        fun materialType(materialType: String): Builder {
            this.materialType = materialType
            return this
        }

        /**
         * Subclasses override this to copy extra fields. Context and the triggers are set only
         * when non-null, which leaves the popup's own context or an uninitialized trigger in
         * place.
         */
        protected open fun putValues(popup: ActivityPopup) {
            popup.setAdSpace(adSpace)
            popup.addCustomUsageMap(usageMap)
            if (context != null) {
                popup.setContext(context!!)
            }
            popup.setClickListener(clickListener)
            popup.setMaterialType(materialType)
            popup.setCloseListener(materialCloseListener)
            popup.setRequestCallback(requestCallback)
            popup.setShowCallback(showCallback)
            if (showTrigger != null) {
                popup.showTrigger = showTrigger!!
            }
            if (requestTrigger != null) {
                popup.requestTrigger = requestTrigger!!
            }
            popup.addInterceptors(interceptors)
        }

        /**
         * Open so a subclass can return its own popup type; the builder's values reach that popup
         * only if putValues is called on it.
         */
        open fun build(): ActivityPopup {
            val popup = ActivityPopup()
            putValues(popup)
            return popup
        }
    }

}
