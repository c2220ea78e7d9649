/*
 * Base for map fragments. The subclass layout is inflated once and the same root view is reused.
 * addMapOnPreDraw hooks a one-shot pre-draw listener onto the map image. Once the image has a
 * nonzero height, the listener scales the subclass background to the image width, aligns it to the
 * bottom, and caches it in ImageCache by resource id. It then shows the bitmap and calls
 * renderStages. renderStages clears earlier stage views, places the subclass GridSpec views at
 * offsets scaled from a 720-unit-wide map, binds stations in order, and ends with the
 * onMapDataLoaded hook.
 */
package com.norbefen.money.cn.answer.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.norbefen.money.cn.R
import com.norbefen.money.cn.answer.bean.AnswerMapResp
import com.norbefen.money.cn.answer.bean.AnswerPositionInfo
import com.norbefen.money.cn.answer.bean.AnswerProgress
import com.norbefen.money.cn.answer.bean.AnswerStation
import com.norbefen.money.cn.answer.widget.AnswerStageView
import com.norbefen.money.cn.common.base.BaseFragment
import app.telemetry.GridSpec
import app.telemetry.ImageCache
import app.telemetry.ListUtils

/**
 * Abstract base class for answer-map fragments.
 *
 * Subclasses must provide a layout, the background drawable resource,
 * and a list of [GridSpec] items describing where to place views on the map.
 */
abstract class MapBaseFragment : BaseFragment() {

    // ------------------------------------------------------------------
    // Abstract contract
    // ------------------------------------------------------------------

    abstract fun getLayoutId(): Int

    /**
     * This id is used both to decode the background and as the ImageCache key, so a bitmap cached
     * under it is reused without rescaling.
     */
    abstract fun getBackgroundResId(): Int

    /**
     * Return the views to place on the map, with their positions.
     */
    abstract fun createStageViews(context: Context): Array<GridSpec>

    // ------------------------------------------------------------------
    // Lifecycle overrides
    // ------------------------------------------------------------------

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ------------------------------------------------------------------
    // Optional hooks for subclasses
    // ------------------------------------------------------------------

    open fun onMapDataLoaded(
        stations: List<AnswerStation>,
        positionInfo: AnswerPositionInfo,
        progress: AnswerProgress
    ) {}

    // ------------------------------------------------------------------
    // State
    // ------------------------------------------------------------------

    var viewWidth = 0

    /**
     * Kept across onCreateView calls, so views added by renderStages survive a view recreation.
     */
    private var rootView: View? = null
    /**
     * Set in onAttach and cleared in onDetach; the pre-draw listener does no sizing or rendering
     * while it is false.
     */
    private var attached = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call inflates; later calls return the same view object.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false)
        }
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true
    }

    override fun onDetach() {
        super.onDetach()
        attached = false
    }

    // ------------------------------------------------------------------
    // Map rendering
    // ------------------------------------------------------------------

    fun addMapOnPreDraw(resp: AnswerMapResp) {
        // Does nothing until onCreateView has produced rootView.
        rootView?.let { root ->
            val imageView = root.findViewById<android.widget.ImageView>(R.id.map_image_view)
            val observer = imageView.viewTreeObserver
            observer.addOnPreDrawListener(
                PreDrawListener(imageView, observer, this, imageView, resp)
            )
        }
    }

    private fun renderStages(resp: AnswerMapResp) {
        // Returns quietly if the fragment has no context or view, for example after detaching
        // before the pre-draw pass.
        val ctx = context ?: return
        val root = rootView ?: return

        // Guard: viewWidth must be computed before we can scale positions
        if (viewWidth == 0) return

        val rootView = root.findViewById<RelativeLayout>(R.id.map_root_view)
        val gridSpecs = createStageViews(ctx)

        // Remove previous views, keeping the map image and R.id.a6t;
        // walk backwards so removals don't shift the children still to visit
        val childCount = rootView.childCount
        for (i in childCount - 1 downTo 0) {
            val child = rootView.getChildAt(i) ?: continue
            if (child.id == R.id.map_image_view) continue
            if (child.id == com.happy.walk.health.money.R.id.a6t) continue
            rootView.removeView(child)
        }

        // Positions are given for a map 720 units wide
        val scale = (viewWidth.toFloat() / 720)
        val stations = ListUtils.toList(resp.stations)
        var index = 0

        for (gridSpec in gridSpecs) {
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            params.marginStart = (gridSpec.spacing * scale).toInt()
            params.bottomMargin = (gridSpec.columns * scale).toInt()
            // The rows value becomes the view id, which lets callers find a placed view by that
            // number.
            gridSpec.anchorView.id = gridSpec.rows

            rootView.addView(gridSpec.anchorView, params)

            // Bind data to AnswerStageView instances
            when (val child = gridSpec.anchorView) {
                is AnswerStageView -> {
                    // index advances for every GridSpec, not only stage views. The nth spec is
                    // paired with the nth station, and stage views past the end of the station
                    // list stay unbound.
                    if (index < stations.size) {
                        child.setData(stations[index], resp.positionInfo)
                    }
                }
            }
            index++
        }

        // passDailyTimes is handed to the hook as its progress argument.
        onMapDataLoaded(resp.stations, resp.positionInfo, resp.passDailyTimes)
    }

    // ------------------------------------------------------------------
    // Inner class: PreDraw listener
    // ------------------------------------------------------------------

    class PreDrawListener(
        private val imageView: View,
        private val observer: ViewTreeObserver,
        private val fragment: MapBaseFragment,
        private val mapImageView: android.widget.ImageView,
        private val resp: AnswerMapResp
    ) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            if (fragment.attached) {
                fragment.viewWidth = mapImageView.width
                val height = mapImageView.height
                // With zero height nothing is drawn, yet the listener is still removed below, so
                // rendering waits for another addMapOnPreDraw call.
                if (height != 0) {
                    val bgResId = fragment.getBackgroundResId()
                    var bitmap = ImageCache.getBitmap(bgResId)

                    if (bitmap == null) {
                        val original = BitmapFactory.decodeResource(fragment.resources, bgResId)
                        // For example, a view 1080 wide and 1200 high with a 720×1000 source gives
                        // scale 1.5. The drawn image is then 1500 high, and the translation of
                        // 1200−1500 = −300 crops the top so the bottom edges line up.
                        val scale = fragment.viewWidth.toFloat() / original.width

                        val scaledBitmap = Bitmap.createBitmap(fragment.viewWidth, height, Bitmap.Config.ARGB_8888)
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        val canvas = Canvas(scaledBitmap)
                        val matrix = Matrix()
                        matrix.postScale(scale, scale)
                        matrix.postTranslate(0f, height - original.height * scale)
                        canvas.drawBitmap(original, matrix, paint)
                        // Only the source bitmap is recycled; the scaled copy is what gets cached
                        // and displayed.
                        original.recycle()

                        bitmap = scaledBitmap
                        ImageCache.putBitmap(bgResId, scaledBitmap)
                    }

                    mapImageView.setImageBitmap(bitmap)
                    fragment.renderStages(resp)
                }
            }

            // A ViewTreeObserver can stop being alive and then throws if used. In that case the
            // view's current observer is fetched and the listener removed from it, so it runs only
            // once.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                imageView.viewTreeObserver.removeOnPreDrawListener(this)
            }
            // Returning true lets the current frame draw rather than cancelling it.
            return true
        }
    }
}
