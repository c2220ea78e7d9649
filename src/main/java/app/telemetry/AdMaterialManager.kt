/*
 * Wraps the ad SDK reached through bbase so screens can load, show, size and free ad materials by
 * slot id, and report each step to the recorder from bbase.cbl(). A slot id comes from
 * getDavinciId and is loaded through the preload and load helpers. The load/show pairs then hand
 * an embedded or converted material to a caller callback, or fire LoadFailCallback. The showAd and
 * showLotteryAd methods bind a material into a new EmbeddedAdView and replace the root's children
 * with it. Incentive ads go through loadIncentive, which reports loading on LoadFlowListener and
 * playback on IncentiveListener.
 */
package app.telemetry

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.daltedex.business.bbase
import com.eldedor.android.mediation.api.IEmbeddedMaterial
import com.eldedor.android.mediation.api.IIncentiveMaterial
import com.eldedor.android.mediation.api.IIncentiveMaterialListener
import com.eldedor.android.mediation.api.LoadMaterialCallBack
import com.eldedor.android.mediation.api.OnMaterialClickListener
import com.eldedor.android.mediation.api.OnMaterialCloseListener
import com.norbefen.money.cn.R
import java.util.UUID

/**
 * AdMaterialManager - 广告素材管理器
 *
 * 封装广告SDK接口的调用， 发起广告请求，展示广告
 *
 */
object AdMaterialManager {

    /**
     * Decoded once, when the object is first used; checkChannel compares it with the channel from
     * bbase.cbc().
     */
    private val channel: String = StringDecryptor.decode("")

    private val materialIds = arrayOf(1000339, 1000340, 1000333)


    /**
     * Stores the current time under a named storage key only if that key is absent, so repeated
     * calls keep the timestamp of the first call.
     */
    fun recordFirstRun() {
        if (!MmkvStorage.getNamed(StringDecryptor.decode("")).contains(StringDecryptor.decode(""))) {
            MmkvStorage.getNamed(StringDecryptor.decode("")).putLong(StringDecryptor.decode(""), System.currentTimeMillis())
        }
    }

    /**
     * Registers the embedded, popup and incentive sources only when the configured base URL
     * matches; 4017, 4024 and 4018 are the same slot ids that getDavinciId substitutes in that
     * case.
     */
    fun createAdSources() {
        if (ConfigHolder.INSTANCE.isBaseUrlMatched()) {
            bbase.cbk().sourceFactory().createEmbeddedSource(4017, 1)
            bbase.cbk().sourceFactory().createPopupSource(4024)
            bbase.cbk().sourceFactory().createIncentiveSource(4018)
        }

    }

    /**
     * Reads the material config at index in others and returns its davinciId; when the base URL
     * matches, the id is replaced by a fixed slot chosen by the material type, and a type matching
     * none of the three keeps the configured id.
     */
    fun getDavinciId(index: Int): Int {

        val bean = bbase.cba().material.others[index]
        var adId = bean.davinciId
        if (ConfigHolder.INSTANCE.isBaseUrlMatched()) {
            // 按素材类型替换为固定的广告位
            when (bean.type) {
                StringDecryptor.decode("") -> adId = 4024
                StringDecryptor.decode("") -> adId = 4017
                StringDecryptor.decode("") -> adId = 4018
                else -> {
                }
            }
        }

        return adId
    }

    /**
     * Gives the same result as getDavinciId for the same index.
     */
    fun resolveDavinciId(index: Int): Int = getDavinciId(index)

    /**
     * Returns davinciId as passed, whatever the channel is.
     */
    fun checkChannel(davinciId: Int): Int {
        val bcc = bbase.cbc()
        // 比较结果未被使用
        bcc.channel == channel
        return davinciId
    }

    /**
     * Preloads each id in turn, skipping 0 and ids whose material is already loaded, so repeating
     * a call after the loads finish requests nothing.
     */
    fun preloadMaterials(vararg materialIds: Int) {
        for (materialId in materialIds) {
            DebugLog3.log(StringDecryptor.decode("") + materialId)
            if (materialId != 0 && !bbase.cbk().isMaterialLoaded(materialId)) {
                bbase.cbk().preloadMaterial(materialId)
            }
        }
    }

    /**
     * Prepares the slot with p, then starts a preload; id 0 or an already loaded material returns
     * early, so p is never applied to material that is already loaded.
     */
    fun loadMaterial(davinciId: Int, p: Float) {
        DebugLog3.log(StringDecryptor.decode("") + davinciId + StringDecryptor.decode("") + p)
        if (davinciId == 0 || bbase.cbk().isMaterialLoaded(davinciId)) {
            return
        }
        bbase.cbk().prepareMaterial(davinciId, p)
        bbase.cbk().preloadMaterial(davinciId)
    }


    /**
     * Id 0 or an already loaded material gives onSuccess at once. Otherwise a main-thread timer
     * races the SDK request, and the two captured flags make the later of the two be ignored.
     * Example with timeout 3000 ms: a result at 1000 ms is delivered then, and the timer at 3000
     * ms sees isFinish and returns; a result at 5000 ms arrives after the timer has already called
     * onFailed, so it is dropped.
     */
    fun loadMaterialWithTimeout(
            davinciId: Int,
            p: Float,
            timeout: Long,
            onSuccess: (() -> Unit)?,
            onFailed: (() -> Unit)?
    ) {
        if (davinciId == 0) {
            onSuccess?.invoke()
            return
        }
        // Local flags shared by the timer and the load callback; the timer is not cancelled, so it
        // checks isFinish when it fires.
        var isTimeOut = false
        var isFinish = false
        if (!bbase.cbk().isMaterialLoaded(davinciId)) {

            // 超时后按失败处理，之后到达的加载结果不再回调
            ThreadHelper.runOnMainThreadDelayed(timeout) {
                if (isFinish) {
                    return@runOnMainThreadDelayed
                }
                isTimeOut = true
                onFailed?.invoke()
                DebugLog3.log(StringDecryptor.decode(""))
            }

            // Prepares with p before the request, in the same order as loadMaterial.
            bbase.cbk().prepareMaterial(davinciId, p)
            bbase.cbk().requestMaterial(davinciId, object : LoadMaterialCallBack {
                override fun onFailed() {
                    if (isTimeOut) {
                        return
                    }
                    isFinish = true;
                    onFailed?.invoke()
                    DebugLog3.log(StringDecryptor.decode(""))
                }

                override fun onFinished() {
                    if (isTimeOut) {
                        return
                    }
                    isFinish = true;
                    onSuccess?.invoke()
                    DebugLog3.log(StringDecryptor.decode(""))
                }
            })
            return
        }
        if (isTimeOut) {
            return
        }
        // Already loaded: success is reported synchronously on the caller's thread, and no timer
        // is scheduled.
        isFinish = true
        onSuccess?.invoke()
    }

    /**
     * Releases each non-zero id; entries of 0 are ignored, so callers can pass unset slots.
     */
    fun releaseMaterials(vararg materialIds: Int) {
        for (materialId in materialIds) {
            if (materialId != 0) {
                bbase.cbk().releaseMaterial(materialId)
            }
        }
    }

    /**
     * Iterates like releaseMaterials, but destroys each non-zero material.
     */
    fun destroyMaterials(vararg materialIds: Int) {
        for (materialId in materialIds) {
            if (materialId != 0) {
                bbase.cbk().destroyMaterial(materialId)
            }
        }
    }

    fun isMaterialLoaded(materialId: Int): Boolean {
        return bbase.cbk().isMaterialLoaded(materialId)
    }


    /**
     * Shows the material at once if it is loaded; otherwise it requests the material and shows it
     * on success. A request failure is recorded against positionId before failCallback runs.
     * failCallback also runs when the load succeeds but no embedded material can be fetched, so
     * each path ends in either onEmbeddedLoaded or onComplete.
     */
    fun loadEmbeddedMaterial(
            davinciId: Int, positionId: String,
            callback: EmbeddedMaterialCallback,
            failCallback: LoadFailCallback? = null
    ) {
        if (bbase.cbk().isMaterialLoaded(davinciId)) {
            showEmbeddedMaterial(davinciId, positionId, callback, object : LoadFailCallback {
                override fun onComplete() {
                    failCallback?.onComplete()
                }
            })
        } else {
            bbase.cbk().requestMaterial(davinciId, object : LoadMaterialCallBack {
                override fun onFailed() {
                    bbase.cbl().recordLoadFailed(
                            davinciId, positionId
                    )
                    failCallback?.onComplete()
                }

                override fun onFinished() {
                    showEmbeddedMaterial(davinciId, positionId, callback, object : LoadFailCallback {
                        override fun onComplete() {
                            failCallback?.onComplete()
                        }
                    })
                }
            })
        }
    }

    /**
     * Follows the same flow as loadEmbeddedMaterial, but success ends in showNagaMaterial, which
     * hands the caller a converted material instead of the embedded one.
     */
    fun loadNagaMaterial(
            davinciId: Int,
            positionId: String,
            callback: NagaMaterialCallback,
            failCallback: LoadFailCallback?
    ) {
        if (bbase.cbk().isMaterialLoaded(davinciId)) {
            showNagaMaterial(davinciId, positionId, callback, object : LoadFailCallback {
                override fun onComplete() {
                    failCallback?.onComplete()
                }
            })
        } else {
            bbase.cbk().requestMaterial(davinciId, object : LoadMaterialCallBack {
                override fun onFailed() {
                    bbase.cbl().recordLoadFailed(
                            davinciId, positionId
                    )
                    failCallback?.onComplete()
                }

                override fun onFinished() {
                    showNagaMaterial(davinciId, positionId, callback, object : LoadFailCallback {
                        override fun onComplete() {
                            failCallback?.onComplete()
                        }
                    })
                }
            })
        }
    }

    /**
     * When an embedded material exists for the slot, attaches a click listener that records clicks
     * against positionId and passes the material to callback; otherwise it reports through
     * failCallback. No shown event is recorded here.
     */
    fun showEmbeddedMaterial(
            davinciId: Int,
            positionId: String,
            callback: EmbeddedMaterialCallback?,
            failCallback: LoadFailCallback?
    ) {
        val embeddedMaterial = bbase.cbk().getEmbeddedMaterial(davinciId)
        if (embeddedMaterial != null) {
            embeddedMaterial.setOnMaterialClickListener(object : OnMaterialClickListener {
                override fun onMaterialClick() {
                    bbase.cbl().recordClicked(
                            davinciId, positionId, null
                    )
                }
            })
            callback?.onEmbeddedLoaded(embeddedMaterial)
        } else {
            failCallback?.onComplete()
        }
    }

    /**
     * Unlike showEmbeddedMaterial, sets no click listener, so click recording is left to the
     * caller, as bindNagaImage does.
     */
    fun showNagaMaterial(
            davinciId: Int,
            positionId: String,
            callback: NagaMaterialCallback?,
            failCallback: LoadFailCallback?
    ) {
        val embeddedMaterial = bbase.cbk().getEmbeddedMaterial(davinciId)
        if (embeddedMaterial != null) {
            val material = bbase.cbk().toNagaMaterial(embeddedMaterial)
            callback?.onNagaLoaded(material)
        } else {
            failCallback?.onComplete()
        }
    }


    /**
     * Records should-show and marks the slot shown before loading. On success it fills nagaImage
     * with a 5 dp rounded image and makes adView visible and clickable; on failure it hides
     * adView. One requestId serves as the load's positionId and as the id of every recorded event,
     * so all events of one binding share it; by default each call gets a fresh UUID.
     */
    fun bindNagaImage(
            nagaImage: ImageView?,
            adView: View?,
            davinciId: Int,
            clickAction: String,
            requestId: String = generateRequestId()
    ) {
        bbase.cbl().recordShouldShow(davinciId, requestId)
        bbase.cbk().setMaterialShown(davinciId, true)
        AdMaterialManager.loadNagaMaterial(davinciId, requestId, object : AdMaterialManager.NagaMaterialCallback {
            override fun onNagaLoaded(material: AdMaterialWrapper?) {
                // A null converted material leaves adView's visibility as it was; only the failure
                // callback hides it.
                if (material != null) {
                    nagaImage?.let {
                        it.loadRoundedImage(
                                material.getImageUrl(), UnitUtils.dpToPx(bbase.cbd(), 5)
                        )
                    }

                    adView?.isVisible = true

                    AnalyticsTracker4.instance.trackView(StringDecryptor.decode(""))
                    // Each click binds the material to adView, records the click under the same
                    // requestId and sends the click events; the shown event below is recorded once
                    // per successful load, not once per click.
                    adView?.setAntiShakeClickListener(action = {
                        material.bindView(adView)
                        bbase.cbl().recordClicked(davinciId, requestId, null)
                        AnalyticsTracker4.instance.trackClick(StringDecryptor.decode(""))
                        AnalyticsEvents.sendWarning(clickAction)
                    })
                    bbase.cbl().recordShown(davinciId, requestId, null)
                    AnalyticsEvents.sendInfo(clickAction)
                }
            }
        }, object : AdMaterialManager.LoadFailCallback {
            override fun onComplete() {
                adView?.isVisible = false
            }
        })
    }


    /**
     * A null material leaves adRoot untouched. Otherwise the material is bound into a new
     * EmbeddedAdView using the lottery layout with ratio 1.786, and adRoot's children are replaced
     * by that ad view at index 0.
     */
    fun showLotteryAd(adRoot: ViewGroup, material: IEmbeddedMaterial?) {
        if (material != null) {
            val embeddedAdView =
                    EmbeddedAdView(adRoot.context, R.layout.layout_custom_ad_lottery, 1.786f)
            embeddedAdView.bind(material)
            embeddedAdView.getAdView().removeAllViews()
            bbase.cbk().bindView(material, embeddedAdView.getAdView(), embeddedAdView)
            // Cleared only after binding, so adRoot ends up holding just the new ad view.
            adRoot.removeAllViews()
            adRoot.addView(embeddedAdView.getAdView(), 0)
        }
    }

    /**
     * Width comes from adRoot's measured width, or from the screen width while the view is still
     * unmeasured; height is width divided by widthHeightRatio. Example: width 1080 and ratio 1.8
     * resize to 1080 by 600. A null root, a zero width or a zero ratio returns without resizing,
     * which also keeps the float division from yielding infinity.
     */
    fun adjustMaterialSize(davinciId: Int, adRoot: ViewGroup?, widthHeightRatio: Float) {
        adRoot?.let { viewGroup: ViewGroup ->
            var width = viewGroup.measuredWidth
            if (width == 0) {
                width = DeviceInfo4.getScreenWidth(bbase.cbd())
            }
            if (width == 0 || widthHeightRatio == 0f) {
                return
            }

            bbase.cbk().resizeMaterial(davinciId, width.toFloat(), width / widthHeightRatio)
        }

    }


    /**
     * Follows the same flow as showLotteryAd, with the 300x250 layout and ratio 300/160 = 1.875,
     * but takes a non-null material.
     */
    fun showAd300x250(adRoot: ViewGroup, material: IEmbeddedMaterial) {
        val embeddedAdView =
                EmbeddedAdView(adRoot.context, R.layout.layout_custom_ad_300_250, 300f / 160)
        embeddedAdView.bind(material)
        embeddedAdView.getAdView().removeAllViews()
        bbase.cbk().bindView(material, embeddedAdView.getAdView(), embeddedAdView)
        adRoot.removeAllViews()
        adRoot.addView(embeddedAdView.getAdView(), 0)
    }

    /**
     * Variant of showAd300x250 that uses the auto layout with the same 1.875 ratio.
     */
    fun showAd300x250Auto(adRoot: ViewGroup, material: IEmbeddedMaterial) {
        val embeddedAdView =
            EmbeddedAdView(
                adRoot.context,
                R.layout.layout_custom_ad_300_250_auto_tmp,
                300f / 160
            )
        embeddedAdView.bind(material)
        embeddedAdView.getAdView().removeAllViews()
        bbase.cbk().bindView(material, embeddedAdView.getAdView(), embeddedAdView)
        adRoot.removeAllViews()
        adRoot.addView(embeddedAdView.getAdView(), 0)
    }

    /**
     * Variant of showAd300x250 that uses the black layout with the same 1.875 ratio.
     */
    fun showAd300x250Black(adRoot: ViewGroup, material: IEmbeddedMaterial) {
        val embeddedAdView =
                EmbeddedAdView(adRoot.context, R.layout.layout_custom_ad_300_250_black, 300f / 160)
        embeddedAdView.bind(material)
        embeddedAdView.getAdView().removeAllViews()
        bbase.cbk().bindView(material, embeddedAdView.getAdView(), embeddedAdView)
        adRoot.removeAllViews()
        adRoot.addView(embeddedAdView.getAdView(), 0)
    }

    /**
     * Variant that uses the new-style layout with ratio 1.81 instead of 1.875.
     */
    fun showAd300x250NewStyle(adRoot: ViewGroup, material: IEmbeddedMaterial) {
        val embeddedAdView =
            EmbeddedAdView(
                adRoot.context,
                R.layout.layout_custom_ad_300_250_new_style,
                1.81f
            )
        embeddedAdView.bind(material)
        embeddedAdView.getAdView().removeAllViews()
        bbase.cbk().bindView(material, embeddedAdView.getAdView(), embeddedAdView)
        adRoot.removeAllViews()
        adRoot.addView(embeddedAdView.getAdView(), 0)
    }

    /**
     * Receives the embedded material after showEmbeddedMaterial has set its click listener.
     */
    interface EmbeddedMaterialCallback {
        fun onEmbeddedLoaded(material: IEmbeddedMaterial)
    }

    /**
     * Receives the result of toNagaMaterial, which may be null.
     */
    interface NagaMaterialCallback {
        fun onNagaLoaded(material: AdMaterialWrapper?)
    }

    /**
     * Within this object, onComplete is called only on failure paths: a failed request, or a slot
     * with no material to show.
     */
    interface LoadFailCallback {
        fun onComplete()
    }

    /**
     * 激励视频监听
     */
    interface IncentiveListener {
        /**
         * onDismissed and onRewarded come from the material's incentive listener, onClick and
         * onClose come from its click and close listeners, and onShow is called right after show
         * returns.
         */
        fun onDismissed()
        fun onRewarded()
        fun onClick()
        fun onShow()
        fun onClose()
    }



    /**
     * 激励视频加载流程监听
     */
    interface LoadFlowListener {
        /**
         * In loadIncentive, onLoadStart fires only when the slot was not already loaded, and
         * onLoadEnd follows every onLoadFailed; the success paths call onLoadSuccess without
         * onLoadEnd.
         */
        fun onLoadStart()
        fun onLoadSuccess()
        fun onLoadFailed()
        fun onLoadEnd()
    }

    /**
     * Wires the click, close and reward listeners before show, so events raised during playback
     * reach listener, then calls onShow and records the shown event. A close records the close
     * event, notifies listener and starts a new preload so a later request can find the material
     * ready. The two arguments of onRewarded are not forwarded.
     */
    private fun showIncentiveMaterial(
            context: Context,
            davinciId: Int,
            positionId: String,
            material: IIncentiveMaterial,
            listener: IncentiveListener
    ) {
        material.setOnMaterialClickListener(object : OnMaterialClickListener {
            override fun onMaterialClick() {
                DebugLog3.log(StringDecryptor.decode("") + davinciId)
                bbase.cbl().recordClicked(davinciId, positionId, null)
                listener.onClick()
            }
        })
        material.setOnMaterialCloseListener(object : OnMaterialCloseListener {
            override fun onMaterialClose() {
                DebugLog3.log(StringDecryptor.decode("") + davinciId)
                bbase.cbl().recordClosed(davinciId, positionId, null)
                listener.onClose()
                bbase.cbk().preloadMaterial(davinciId)
            }
        })
        material.setIncentiveMaterialListener(object : IIncentiveMaterialListener {
            override fun onRewarded(p0: Float, p1: String?) {
                DebugLog3.log(StringDecryptor.decode("") + davinciId)
                listener.onRewarded()
            }

            override fun onDismissed() {
                DebugLog3.log(StringDecryptor.decode("") + davinciId)
                listener.onDismissed()
            }
        })
        material.show(context)
        listener.onShow()
        bbase.cbl().recordShown(davinciId, positionId, null)
    }

    /**
     * Uses the same listener wiring on a new IncentiveMaterialWrapper, but records nothing and
     * starts no preload after a close.
     */
    private fun showFallbackIncentive(context: Context, davinciId: Int, listener: IncentiveListener) {
        val incentiveMaterial = IncentiveMaterialWrapper()
        incentiveMaterial.setOnMaterialClickListener(object : OnMaterialClickListener {
            override fun onMaterialClick() {
                DebugLog3.log(StringDecryptor.decode("") + davinciId)
                listener.onClick()
            }
        })
        incentiveMaterial.setOnMaterialCloseListener(object : OnMaterialCloseListener {
            override fun onMaterialClose() {
                DebugLog3.log(StringDecryptor.decode("") + davinciId)
                listener.onClose()
            }
        })
        incentiveMaterial.setIncentiveMaterialListener(object : IIncentiveMaterialListener {
            override fun onRewarded(p0: Float, p1: String?) {
                DebugLog3.log(StringDecryptor.decode("") + davinciId)
                listener.onRewarded()
            }

            override fun onDismissed() {
                DebugLog3.log(StringDecryptor.decode("") + davinciId)
                listener.onDismissed()
            }
        })
        incentiveMaterial.show(context)
        listener.onShow()

    }

    /**
     * Falls back to showFallbackIncentive, with no flowListener calls, when the SDK is not ready
     * or debug settings are enabled. Otherwise it records the request and asks for an incentive.
     * On success it shows the material if available, or else requests it once more and shows it
     * when that request finishes. Timeouts, errors and a still missing material end in
     * onLoadFailed followed by onLoadEnd.
     */
    fun loadIncentive(
            context: Context,
            davinciId: Int,
        flowListener: LoadFlowListener,
        listener: IncentiveListener
    ) {
        if (!bbase.cbk().isReady() || DebugSettings.isEnabled()) {
            DebugLog3.log(StringDecryptor.decode("") + davinciId)
            showFallbackIncentive(context, davinciId, listener)
            return
        }

        DebugLog3.log(StringDecryptor.decode("") + davinciId)
        // The should-show, shown, clicked and closed records of this incentive all use this one
        // requestId.
        val requestId = generateRequestId()
        if (!bbase.cbk().isMaterialLoaded(davinciId)) {
            flowListener.onLoadStart()
        }

        bbase.cbl().recordRequest(davinciId)
        bbase.cbk().requestIncentive(object : AdManager2.LoadCallback {
            override fun onTimeout() {
                DebugLog3.log(StringDecryptor.decode("") + davinciId)
                flowListener.onLoadFailed()
                flowListener.onLoadEnd()

            }

            override fun onError() {
                DebugLog3.log(StringDecryptor.decode("") + davinciId)
                flowListener.onLoadFailed()
                flowListener.onLoadEnd()
            }

            override fun onSuccess() {
                DebugLog3.log(StringDecryptor.decode("") + davinciId)
                bbase.cbl().recordShouldShow(davinciId, requestId)
                val incentiveMaterial = bbase.cbk().getIncentiveMaterial(davinciId)
                if (incentiveMaterial != null) {
                    // On this path the material is shown before onLoadSuccess; on the retry path
                    // below, onLoadSuccess comes first.
                    showIncentiveMaterial(context, davinciId, requestId, incentiveMaterial, listener)
                    flowListener.onLoadSuccess()
                } else {
                    bbase.cbk().requestMaterial(davinciId, object : LoadMaterialCallBack {
                        override fun onFinished() {
                            val material = bbase.cbk().getIncentiveMaterial(davinciId)
                            if (material != null) {
                                DebugLog3.log(StringDecryptor.decode("") + davinciId)
                                flowListener.onLoadSuccess()
                                showIncentiveMaterial(context, davinciId, requestId, material, listener)
                            } else {
                                DebugLog3.log(StringDecryptor.decode("") + davinciId)
                                flowListener.onLoadFailed()
                                flowListener.onLoadEnd()
                            }
                        }

                        override fun onFailed() {
                            DebugLog3.log(StringDecryptor.decode("") + davinciId)
                            flowListener.onLoadFailed()
                            flowListener.onLoadEnd()
                        }
                    })
                }
            }
        })
    }

    /**
     * Returns a random 36-character UUID string, new on every call.
     */
    fun generateRequestId(): String {
        return UUID.randomUUID().toString()
    }


    fun isAdDisabled(davinciId: Int): Boolean {
        return false
    }

}
