/*
 * Draws a seven-stage answer map and connects it to the hosting screen. newInstance hands in an
 * AnswerMapResp, which is kept until onViewCreated. There, its big-station progress picks one of
 * two layouts through stageType before addMapOnPreDraw is called. When onMapDataLoaded receives
 * data, each station is paired with a stage view by index, the looping marker is moved beside the
 * current station, click logging is attached, and the position and progress go to
 * AnswerStartActivity. Views are found through a lazily built id cache that is emptied when the
 * view is destroyed.
 */
package com.norbefen.money.cn.answer.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.norbefen.money.cn.R
import com.norbefen.money.cn.answer.bean.AnswerMapResp
import com.norbefen.money.cn.answer.bean.AnswerPositionInfo
import com.norbefen.money.cn.answer.bean.AnswerProgress
import com.norbefen.money.cn.answer.bean.AnswerStation
import com.norbefen.money.cn.answer.widget.AnswerStageView
import app.telemetry.ContextHelper
import app.telemetry.DeviceInfo4
import app.telemetry.EventLogger2
import app.telemetry.GridSpec
import app.telemetry.ImageCache
import app.telemetry.Logger8
import app.telemetry.StringDecryptor

class AnswerMapFragment : MapBaseFragment() {

    /**
     * Set by newInstance before the view exists; while null, onViewCreated skips choosing a layout
     * and drawing the map.
     */
    private var mapResp: AnswerMapResp? = null
    /**
     * Id-to-view cache for findViewCached, created on the first lookup and emptied by
     * clearViewCache.
     */
    private var viewCache3: HashMap<Int, View>? = null
    /**
     * 0 selects the first-stage background and coordinates; the default -1 selects the common
     * ones.
     */
    private var stageType: Int = -1
    /**
     * All pending callbacks and messages are removed in onDestroyView.
     */
    private val handler2: Handler = Handler()

    companion object {
        fun newInstance(mapResp: AnswerMapResp): AnswerMapFragment {
            return AnswerMapFragment().also { it.renderStages(mapResp) }
        }
    }

    /**
     * Only stores the response; nothing is drawn until onViewCreated reads it.
     */
    fun renderStages(mapResp: AnswerMapResp) {
        this.mapResp = mapResp
    }

    override fun getBackgroundResId(): Int {
        return if (stageType == 0) R.drawable.img_alpha_first_stage_page_bg
        else R.drawable.img_alpha_common_stage_page_bg
    }

    /**
     * Both branches build seven stage views with ids stage_view0 to stage_view6; only the numbers
     * paired with each view differ between the layouts.
     */
    override fun createStageViews(context: Context): Array<GridSpec> {
        return if (stageType == 0) {
            arrayOf(
                GridSpec(60, 190, R.id.stage_view0, AnswerStageView(context).apply { id = R.id.stage_view0 }),
                GridSpec(313, 320, R.id.stage_view1, AnswerStageView(context).apply { id = R.id.stage_view1 }),
                GridSpec(423, 399, R.id.stage_view2, AnswerStageView(context).apply { id = R.id.stage_view2 }),
                GridSpec(457, 532, R.id.stage_view3, AnswerStageView(context).apply { id = R.id.stage_view3 }),
                GridSpec(352, 608, R.id.stage_view4, AnswerStageView(context).apply { id = R.id.stage_view4 }),
                GridSpec(226, 671, R.id.stage_view5, AnswerStageView(context).apply { id = R.id.stage_view5 }),
                GridSpec(149, 778, R.id.stage_view6, AnswerStageView(context).apply { id = R.id.stage_view6 })
            )
        } else {
            arrayOf(
                GridSpec(329, 324, R.id.stage_view0, AnswerStageView(context).apply { id = R.id.stage_view0 }),
                GridSpec(433, 403, R.id.stage_view1, AnswerStageView(context).apply { id = R.id.stage_view1 }),
                GridSpec(467, 506, R.id.stage_view2, AnswerStageView(context).apply { id = R.id.stage_view2 }),
                GridSpec(391, 592, R.id.stage_view3, AnswerStageView(context).apply { id = R.id.stage_view3 }),
                GridSpec(286, 635, R.id.stage_view4, AnswerStageView(context).apply { id = R.id.stage_view4 }),
                GridSpec(204, 696, R.id.stage_view5, AnswerStageView(context).apply { id = R.id.stage_view5 }),
                GridSpec(154, 814, R.id.stage_view6, AnswerStageView(context).apply { id = R.id.stage_view6 })
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLottieAnimation()
        val mapResp = mapResp
        if (mapResp != null) {
            // A current big station of 1 gives type 0; any other value, e.g. 3, gives -1. It is
            // assigned before addMapOnPreDraw, so work started there sees the final type.
            stageType = if (mapResp.positionInfo.bigStation.current == 1) 0 else -1
            addMapOnPreDraw(mapResp)
        }
    }

    private fun initLottieAnimation() {
        val root = view
        if (root != null) {
            // The marker starts looping here; positionLottieNearStage later makes it visible and
            // moves it next to the current stage.
            val lottieView = root.findViewById<LottieAnimationView?>(com.happy.walk.health.money.R.id.a6t)
            if (lottieView != null) {
                lottieView.setAnimation(StringDecryptor.decode(""))
                lottieView.setImageAssetsFolder(StringDecryptor.decode(""))
                lottieView.setRepeatCount(LottieDrawable.INFINITE)
                lottieView.playAnimation()
            }
        }
    }

    private fun dpToPx(dp: Float): Int {
        return DeviceInfo4.dpToPx(ContextHelper.resolveContext(this), dp)
    }

    // Moves the marker animation to the bottom corner of the given stage view
    private fun positionLottieNearStage(stageView: View?, isLeftSide: Boolean) {
        if (stageView == null) return
        val root = view
        if (root != null) {
            val lottieView = root.findViewById<LottieAnimationView?>(com.happy.walk.health.money.R.id.a6t)
            if (lottieView != null) {
                lottieView.setVisibility(View.VISIBLE)

                // The marker is 28 by 38 dp and always bottom-aligned with the stage; only the
                // horizontal edge it aligns to changes with isLeftSide, with a 44 dp inset from
                // that edge.
                val lp = RelativeLayout.LayoutParams(dpToPx(28f), dpToPx(38f))
                if (isLeftSide) {
                    lp.addRule(RelativeLayout.ALIGN_START, stageView.id)
                    lp.marginStart = dpToPx(44f)
                    lp.addRule(RelativeLayout.ALIGN_BOTTOM, stageView.id)
                } else {
                    lp.addRule(RelativeLayout.ALIGN_END, stageView.id)
                    lp.marginEnd = dpToPx(44f)
                    lp.addRule(RelativeLayout.ALIGN_BOTTOM, stageView.id)
                }
                lottieView.setLayoutParams(lp)
                Logger8.log(StringDecryptor.decode("") + stageView.id)
            }
        }
    }

    /**
     * Pending handler work is dropped and the image cache cleared before the base teardown; the
     * view cache is emptied last, so no lookup returns a view from the destroyed hierarchy.
     */
    override fun onDestroyView() {
        handler2.removeCallbacksAndMessages(null)
        ImageCache.clear()
        super.onDestroyView()
        clearViewCache()
    }

    override fun onMapDataLoaded(stations: List<AnswerStation>, info: AnswerPositionInfo, progress: AnswerProgress) {
        var i = 0
        val smallStations = stations
        // Station i is shown by the stage view for index i, so the order of the list decides which
        // view shows which station.
        while (i < smallStations.size) {
            val stageView = getStageView(i)
            // Example: if the current small station is at index 5, the marker goes on the end side
            // of stage_view5 with a 44 dp end margin.
            if (smallStations[i].smallStationId == info.smallStation.current) {
                // The first four stages show the marker on their start side
                positionLottieNearStage(stageView, i < 4)
            }
            // A click that delivers a non-null station logs an event named
            // bigStationId-smallStationId, e.g. 2-5; a null station logs nothing.
            stageView?.onItemClick = { answerStation ->
                if (answerStation != null) {
                    EventLogger2.INSTANCE.logEvent("${answerStation.bigStationId}-${answerStation.smallStationId}")
                }
            }
            i++
        }
        // Runs once after the loop, even when stations is empty.
        notifyStartActivity(info, progress)
    }

    private fun notifyStartActivity(info: AnswerPositionInfo, progress: AnswerProgress) {
        if (getActivity() != null) {
            val root = getActivity()
            // The host is told only when it is attached, not finishing and an AnswerStartActivity;
            // otherwise nothing happens.
            if (root == null || root.isFinishing().not()) {
                val activity: FragmentActivity? = getActivity()
                if (activity is AnswerStartActivity) {
                    activity.bindPosition(info, progress)
                }
            }
        }
    }

    private fun getStageView(i: Int): AnswerStageView? {
        val rl = view?.findViewById<RelativeLayout?>(R.id.map_root_view)
        // Indices 0 to 7 map to their own ids; any other index, e.g. 9 or -1, falls back to
        // stage_view0. The result is null when the view or map_root_view is absent.
        val resId: Int = when (i) {
            0 -> R.id.stage_view0
            1 -> R.id.stage_view1
            2 -> R.id.stage_view2
            3 -> R.id.stage_view3
            4 -> R.id.stage_view4
            5 -> R.id.stage_view5
            6 -> R.id.stage_view6
            7 -> R.id.stage_view7
            else -> R.id.stage_view0
        }
        return rl?.findViewById<AnswerStageView?>(resId)
    }

    override fun findViewCached(id: Int): View? {
        val cacheMap = viewCache3 ?: HashMap<Int, View>().also { viewCache3 = it }
        var view = cacheMap[id]
        if (view == null) {
            // With no root view this returns null and caches nothing, so a later call made once
            // the view exists can still find it.
            val rootView = getView() ?: return null
            view = rootView.findViewById<View>(id)
            cacheMap[id] = view
        }
        return view
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_start_map
    }

    override fun clearViewCache() {
        viewCache3?.clear()
    }
}
