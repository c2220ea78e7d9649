/*
 * Draws a full track ring and, over it, a round-capped arc whose sweep is progress over
 * maxProgress, clamped to one turn and starting at the top. setProgress animates the value up from
 * 0 over 800 ms, while setProgressNoAnim sets it at once.
 */
package com.norbefen.money.cn.walkpunch.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The ring of the walk punch: the day's steps as an arc of the step target, filled with a short animation.
 */
class CustomCircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var maxProgress = 100
    private var progress = 0f
    private var animator: ValueAnimator? = null
    private val stroke = 10f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.parseColor("#FFE0E0E0")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = stroke; strokeCap = Paint.Cap.ROUND; color = Color.parseColor("#FFFF8A00")
    }
    private val oval = RectF()

    fun setMaxProgress(max: Int) {
        // A max of 0 or less becomes 1, so the division in onDraw never divides by zero.
        maxProgress = if (max > 0) max else 1
        invalidate()
    }

    fun setProgress(value: Int) {
        animator?.cancel()
        // The animation always starts from 0, not from the value shown. A running animation is
        // cancelled first, so two never write progress at once.
        animator = ValueAnimator.ofFloat(0f, value.toFloat()).apply {
            duration = 800
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    fun setProgressNoAnim(value: Int) {
        animator?.cancel()
        progress = value.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = stroke / 2
        // The oval is inset by half the stroke, so the stroke's outer edge stays within the padded
        // bounds.
        oval.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // For example, progress 3000 of 6000 sweeps 180°, clockwise from -90° (the top) to the
        // bottom; 9000 of 6000 clamps to a full ring.
        val sweep = 360f * (progress / maxProgress).coerceIn(0f, 1f)
        canvas.drawArc(oval, -90f, sweep, false, progressPaint)
    }
}
