/*
 * Draws a bar chart onto a given Canvas from a UiProperty style and ChartData2 bars, scaling each
 * bar against the largest value in the data. drawBars is the entry point: it lays bars out left to
 * right and draws an optional comparison bar behind each one. It then draws the main gradient bar,
 * its top and bottom labels, and a bubble through listener for the touched or selected bar. The
 * RectF, Rect and Paint fields are reused for every bar and every call. chartRect is set in
 * drawBars and read later by drawBottomLabel, so the helpers only work inside a drawBars pass.
 */
package app.telemetry

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextUtils

import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart

/**
 * 图表绘制引擎
 *
 * 职责：
 * - 根据数据和 UiProperty 配置绘制所有柱状图元素
 * - 支持柱子渐变、顶部标签、底部标签
 * - 支持堆叠/簇状模式
 * - 支持触摸交互反馈（触点由 LongPressDetector 提供，此处负责绘制）
 *
 * 这是一个纯绘制类，不持有 View 引用，只接收 Canvas 和数据进行绘制。
 */
internal class BarChartRenderer(
    private var useFixedBarWidth: Boolean,
    private val touchHelper: LongPressDetector?
) {

    private val barRect = RectF()
    private val chartRect = RectF()
    private val textBounds = Rect()

    // 用于绘制的画笔
    private val barPaint = Paint().apply { style = Paint.Style.FILL }
    private val textPaint = Paint()
    private val dotPaint = Paint().apply { style = Paint.Style.FILL; isAntiAlias = true }

    // 选中的索引
    var selectedIndex: Int = -1

    // 绘制气泡的回调
    var listener: TrendBarChart.BubbleDrawer? = null

    /**
     * 绘制所有柱子及标签
     */
    fun drawBars(
        canvas: Canvas?,
        uip: TrendBarChart.UiProperty?,
        cd2: TrendBarChart.ChartData2?,
        CHART_WIDTH: Int,
        CHART_HEIGHT: Int
    ) {
        // 基础校验
        if (canvas == null || uip == null || cd2 == null) return
        val barItems = cd2.bars
        // Returning on null or empty bars means barCount below is never zero in the width
        // division.
        if (barItems == null || barItems.isEmpty()) return

        // 初始化图表区域矩形
        chartRect.set(0f, 0f, CHART_WIDTH.toFloat(), CHART_HEIGHT.toFloat())

        // 计算可用宽度和柱子配置
        val availableWidth = chartRect.width() - uip.paddingLeft - uip.paddingRight
        val barCount = barItems.size
        var maxValue = 0f

        // 计算当前数据的最大值
        for (bi in barItems) {
            // Stacked mode scales by valueA only; clustered mode scales by the larger of A and B
            // so both bars fit, e.g. A=3, B=5 gives 5 clustered but 3 stacked.
            val v = if (bi.valueA > bi.valueB || cd2.isStacked) bi.valueA else bi.valueB
            if (maxValue < v) maxValue = v
        }

        var left = chartRect.left + uip.paddingLeft
        // 计算柱子宽度：固定宽度 或 平分宽度
        val barWidth = if (useFixedBarWidth) {
             // Otherwise the width is shared after spacing: availableWidth 300, 4 bars and spacing
             // 20 give (300 - 60) / 4 = 60 per bar.
             uip.fixedBarWidth
        } else {
            (availableWidth - if (barCount > 1) uip.barSpacing * (barCount - 1) else 0f) / barCount
        }

        // 图表高度（减去顶部、底部内边距和底部标签高度）
        val realHeight = chartRect.height() - uip.paddingBottom - uip.labelHeight - uip.paddingTop

        // 遍历绘制每个柱子
        for (a in barItems.indices) {
            val item = barItems[a]

            // 绘制对比/背景柱（簇状模式下，B值大于A值时）
            if (!cd2.isStacked && item.valueB > item.valueA) {
                // Height is value / maxValue of realHeight, truncated to whole pixels, e.g. valueB
                // 5, max 10, realHeight 200 gives 100, so the top sits at paddingTop + 100; a
                // maxValue of 0 gives a flat bar.
                val bTop = (if (maxValue > 0f) item.valueB / maxValue * realHeight else 0f).toInt()
                barRect.set(
                    left,
                    uip.paddingTop + realHeight - bTop,
                    left + barWidth,
                    chartRect.bottom - uip.paddingBottom
                )

                // 对比柱渐变
                val comparison = LinearGradient(
                    barRect.left, barRect.top, barRect.left, barRect.bottom,
                    uip.cmpStartColor, uip.cmpEndColor, Shader.TileMode.CLAMP
                )
                // Reset clears the shader and settings left by the previous bar, so FILL must be
                // set again afterwards.
                barPaint.reset()
                barPaint.style = Paint.Style.FILL
                barPaint.shader = comparison
                canvas.drawRoundRect(barRect, uip.cornerRadius, uip.cornerRadius, barPaint)
            }

            // 绘制主数据柱
            val aTop = (if (maxValue > 0f) item.valueA / maxValue * realHeight else 0f).toInt()
            // 主数据柱顶部的 y 坐标
            val barTop = uip.paddingTop + realHeight - aTop
            barRect.set(
                left,
                barTop,
                left + barWidth,
                chartRect.bottom - uip.paddingBottom
            )

            // 根据数值大小判定“安全”或“超标”
            val safe = cd2.isStacked || item.valueA >= item.valueB

            // 确定柱子渐变颜色
            val main = LinearGradient(
                barRect.left, barRect.top, barRect.left, barRect.bottom,
                if (item.valueA == 0f) uip.emptyColor else if (safe) uip.safeStartColor else uip.alarmStartColor,
                if (item.valueA == 0f) uip.emptyColor else if (safe) uip.safeEndColor else uip.alarmEndColor,
                Shader.TileMode.CLAMP
            )
            // A zero valueA uses emptyColor at both gradient ends; otherwise stacked bars, or A >=
            // B, use the safe colors, and A < B in clustered mode uses the alarm colors.
            barPaint.reset()
            barPaint.style = Paint.Style.FILL
            barPaint.shader = main
            canvas.drawRoundRect(barRect, uip.cornerRadius, uip.cornerRadius, barPaint)

            // 判断当前柱子是否高亮
            val h = cd2.highlightIndex == a
            // Horizontal center shared by both labels, the highlight dot and the bubble.
            val cen = left + barWidth / 2

            // 绘制顶部数值标签
            if (item.topLabel != null) drawBarText(canvas, uip, item, barTop, cen, h)
            // 绘制底部标签
            if (item.bottomLabel != null) drawBottomLabel(canvas, cd2, uip, item, cen, h)

            // 处理交互反馈绘制逻辑
            // 如果正在拖拽
            if (touchHelper != null && touchHelper.isDirty) {
                // Each bar claims its width plus half the spacing on each side, so touches in gaps
                // go to the nearest bar, e.g. left 100, width 60, spacing 20 gives 90..170; that x
                // range is stored in touchHelper.bounds.
                val pointX = touchHelper.currentPoint.x
                // 如果当前触点在这个柱子范围内
                if (pointX > left - uip.barSpacing / 2 && pointX < left + barWidth + uip.barSpacing / 2) {
                    // 记录当前柱子所占的范围
                     touchHelper.bounds.set(left - uip.barSpacing / 2, 0f, left + barWidth + uip.barSpacing / 2, 1f)

                    // 调用气泡绘制回调
                    notifyBarDrawn(item, canvas, cen, uip.paddingTop, barTop)
                }
            }
            // 如果不是拖拽状态，但是 selectedIndex 匹配
            else if (touchHelper != null && !touchHelper.isDirty) {
                // Without an active drag, the bubble follows selectedIndex, which is set from
                // outside; with no touchHelper, no bubble is drawn.
                if (selectedIndex == a) {
                    notifyBarDrawn(item, canvas, cen, uip.paddingTop, barTop)
                }
            }

            left += uip.barSpacing + barWidth
        }
    }

    /**
     * Centers the top label at cen with its baseline labelOffset above the bar top, using the
     * highlight color for the highlightIndex bar.
     */
    private fun drawBarText(canvas: Canvas, uip: TrendBarChart.UiProperty, item: TrendBarChart.BarItem, barTop: Float, cen: Float, high: Boolean) {
        resetTextPaint()
        textPaint.color = if (high) uip.labelHighlightColor else uip.labelColor
        textPaint.textSize = uip.labelTextSize
        if (uip.labelTypeface != null) textPaint.typeface = uip.labelTypeface
        canvas.drawText(item.topLabel ?: "", cen, barTop - uip.labelOffset, textPaint)
    }

    /**
     * Draws below the plot area, with the baseline at chartRect.bottom - paddingBottom +
     * valueOffset + (descent - top), so the glyph tops start at valueOffset.
     */
    private fun drawBottomLabel(canvas: Canvas, cd2: TrendBarChart.ChartData2?, uip: TrendBarChart.UiProperty, item: TrendBarChart.BarItem, cen: Float, high: Boolean) {
        // 高亮且设置了 todayLabel 时显示 todayLabel，否则显示底部标签
        val text = if (high && !TextUtils.isEmpty(cd2?.todayLabel)) cd2?.todayLabel else item.bottomLabel
        resetTextPaint()
        textPaint.color = if (high) uip.valueHighlightColor else uip.valueColor
        textPaint.textSize = uip.valueTextSize
        if (uip.valueTypeface != null) textPaint.typeface = uip.valueTypeface
        textPaint.getTextBounds(text ?: "", 0, text?.length ?: 0, textBounds)
        val fm = textPaint.fontMetrics

        // 如果高亮，绘制指示小圆点
        if (high) {
            dotPaint.color = uip.dotColor
            // The dot's vertical offset comes from the font metrics plus a fixed 6 px, and its
            // radius is 1.3 times dotRadius.
            val dy = fm.ascent - fm.top + (fm.bottom - fm.ascent) / 2 + 6
            canvas.drawCircle(cen, chartRect.bottom - uip.paddingBottom + uip.valueOffset + dy, uip.dotRadius * 1.3f, dotPaint)
        }

        // 绘制底部文字
        canvas.drawText(text ?: "", cen, chartRect.bottom - uip.paddingBottom + uip.valueOffset + (fm.descent - fm.top), textPaint)
    }

    /**
     * A full reset stops a typeface set for one label from carrying into the next when the next
     * style has none; alignment and anti-aliasing are then restored.
     */
    private fun resetTextPaint() {
        textPaint.reset()
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
    }

    private fun notifyBarDrawn(item: TrendBarChart.BarItem, canvas: Canvas, cen: Float, paddingTop: Float, barTop: Float) {
        // Nothing is drawn when no listener is set.
        listener?.drawBubble(item, canvas, cen, paddingTop, barTop)
    }
}
