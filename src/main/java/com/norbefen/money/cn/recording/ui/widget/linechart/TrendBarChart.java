/*
 * Wraps one TrendsInnerBarChart in a horizontal scroller and forwards strategy, sizes, data, touch
 * and selection to it. BarItem carries one bar's two values and its labels, ChartData2 the bar
 * list with a highlight index, and UiProperty the pixel sizes, which start from screen density,
 * and the colours. The setters ask the inner chart to lay out again when its width may change
 * (strategy, data) and only to redraw when the sizes and colours change.
 */
package com.norbefen.money.cn.recording.ui.widget.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The step trends bar chart: a horizontal scroller around one {@link TrendsInnerBarChart}, which measures
 * itself to the view's width (FIXED) or to its bars' widths (SCROLLABLE) and draws through BarChartRenderer.
 */
public final class TrendBarChart extends HorizontalScrollView {

    public enum WidthStrategy {
        FIXED,
        SCROLLABLE
    }

    /** Draws the marker above the bar that is touched or selected. */
    public interface BubbleDrawer {
        void drawBubble(BarItem bar, Canvas canvas, float centerX, float top, float barTop);
    }

    /** One bar: its value (A), the value it is held against (B, the target), the text above and below it. */
    public static final class BarItem {
        /**
         * valueA and valueB are kept as floats even when set from whole step counts.
         */
        private float valueA;
        private float valueB;
        private String topLabel;
        private String bottomLabel;
        private Object labelValue;

        public float getValueA() { return valueA; }

        public float getValueB() { return valueB; }

        public String getTopLabel() { return topLabel; }

        public String getBottomLabel() { return bottomLabel; }

        public Object getLabelValue() { return labelValue; }

        /**
         * setValue and setSteps write the same field, so the later call wins; setDetail and
         * setStepsText likewise share topLabel.
         */
        public void setValue(float value) { this.valueA = value; }

        public void setSteps(int steps) { this.valueA = steps; }

        public void setTargetSteps(int targetSteps) { this.valueB = targetSteps; }

        public void setDetail(String detail) { this.topLabel = detail; }

        public void setStepsText(String stepsText) { this.topLabel = stepsText; }

        public void setLabel(String label) { this.bottomLabel = label; }

        /**
         * setLabelValue and addValue both replace labelValue; addValue keeps no earlier value.
         */
        public void setLabelValue(Object labelValue) { this.labelValue = labelValue; }

        public void addValue(Object labelValue) { this.labelValue = labelValue; }
    }

    /** The bars of one period, which of them is today's (highlighted), and how they are drawn. */
    public static final class ChartData2 {
        private List<BarItem> bars;
        /**
         * Stays -1 until setHighlightIndex is called, a value no bar index can have.
         */
        private int highlightIndex = -1;
        private boolean stacked;
        private boolean showValues;
        private String todayLabel;

        /**
         * getBars and getItems return the same stored list.
         */
        public List<BarItem> getBars() { return bars; }

        public List<BarItem> getItems() { return bars; }

        public void setBars(List<BarItem> bars) { this.bars = bars; }

        public int getHighlightIndex() { return highlightIndex; }

        public void setHighlightIndex(int highlightIndex) { this.highlightIndex = highlightIndex; }

        public boolean isStacked() { return stacked; }

        public void setShowValues(boolean showValues) { this.showValues = showValues; }

        public String getTodayLabel() { return todayLabel; }
    }

    /** Sizes (px) and colours of the chart. */
    public static final class UiProperty {
        private float paddingLeft;
        private float paddingRight;
        private float paddingTop;
        private float paddingBottom;
        private float barWidth;
        private float barSpacing;
        private float labelHeight;
        private float cornerRadius;
        private int safeStartColor = Color.parseColor("#FF7A3D");
        private int safeEndColor = Color.parseColor("#FFB13D");
        private int alarmStartColor = Color.LTGRAY;
        private int alarmEndColor = Color.LTGRAY;
        private int cmpStartColor = Color.parseColor("#EEEEEE");
        private int cmpEndColor = Color.parseColor("#EEEEEE");
        private int emptyColor = Color.LTGRAY;
        private int labelColor = Color.GRAY;
        private int labelHighlightColor = Color.DKGRAY;
        private float labelTextSize;
        private float labelOffset;
        private int valueColor = Color.GRAY;
        private int valueHighlightColor = Color.DKGRAY;
        private float valueTextSize;
        private float valueOffset;
        private int dotColor = Color.DKGRAY;
        private float dotRadius;
        private Typeface typeface;
        private int yLabelMargin;
        private int minBarWidth;
        private float highlightRadius;
        private int labelOffsetX;

        public UiProperty(Context context) {
            // Pixels per dp. Example: at density 3, the side and bottom paddings are 90 px, the
            // top 150 px, bar width and spacing 18 px, corner radius 9 px and dot radius 6 px.
            float dp = context.getResources().getDisplayMetrics().density;
            paddingLeft = paddingRight = 30 * dp;
            paddingTop = 50 * dp;
            paddingBottom = 30 * dp;
            barWidth = 6 * dp;
            barSpacing = 6 * dp;
            cornerRadius = 3 * dp;
            // Label and value text share one size, 10 sp turned into pixels, which also follows
            // the user's font scale.
            labelTextSize = valueTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
            labelOffset = 10 * dp;
            valueOffset = 10 * dp;
            dotRadius = 2 * dp;
        }

        public float getPaddingLeft() { return paddingLeft; }

        public float getPaddingRight() { return paddingRight; }

        public float getPaddingTop() { return paddingTop; }

        public float getPaddingBottom() { return paddingBottom; }

        /**
         * The int getters truncate: a 78.75 px padding (30 dp at density 2.625) comes back as 78.
         */
        public int getLeftPadding() { return (int) paddingLeft; }

        public int getRightPadding() { return (int) paddingRight; }

        /**
         * The setters take whole pixels and replace the density-based defaults; nothing rescales
         * them.
         */
        public void setChartPaddingLeft(int px) { paddingLeft = px; }

        public void setChartPaddingRight(int px) { paddingRight = px; }

        public void setChartPaddingTop(int px) { paddingTop = px; }

        public void setChartPaddingBottom(int px) { paddingBottom = px; }

        public float getFixedBarWidth() { return barWidth; }

        /**
         * Same field as getFixedBarWidth, cut to whole pixels.
         */
        public int getBarWidth() { return (int) barWidth; }

        public void setBarWidth(float px) { barWidth = px; }

        public float getBarSpacing() { return barSpacing; }

        public int getBarSpace() { return (int) barSpacing; }

        /**
         * setBarGap writes the spacing that getBarSpacing and getBarSpace read.
         */
        public void setBarGap(int px) { barSpacing = px; }

        public float getLabelHeight() { return labelHeight; }

        public float getCornerRadius() { return cornerRadius; }

        /** The bar's gradient where it reaches its target. */
        public void setMaxValue(int color) { safeStartColor = color; }

        /**
         * Sets the end colour of the reached gradient, paired with setMaxValue for its start.
         */
        public void setMinValue(int color) { safeEndColor = color; }

        public int getSafeStartColor() { return safeStartColor; }

        public int getSafeEndColor() { return safeEndColor; }

        /** The bar's gradient where it falls short of its target. */
        public int getUnreachColor() { return alarmStartColor; }

        /**
         * setUnreachColor and setUnreachFillColor set the start and end of the shortfall gradient;
         * getUnreachColor returns only the start.
         */
        public void setUnreachColor(int color) { alarmStartColor = color; }

        public void setUnreachFillColor(int color) { alarmEndColor = color; }

        public int getAlarmStartColor() { return alarmStartColor; }

        public int getAlarmEndColor() { return alarmEndColor; }

        /** The target bar drawn behind a bar that falls short of it. */
        public int getTargetColor() { return cmpStartColor; }

        /**
         * setTargetColor and setTargetFillColor set the start and end of the target bar's
         * gradient, which both default to the same colour.
         */
        public void setTargetColor(int color) { cmpStartColor = color; }

        public void setTargetFillColor(int color) { cmpEndColor = color; }

        public int getCmpStartColor() { return cmpStartColor; }

        public int getCmpEndColor() { return cmpEndColor; }

        public int getEmptyColor() { return emptyColor; }

        public void setZeroColor(int color) { emptyColor = color; }

        public int getLabelColor() { return labelColor; }

        public void setYTextColor(int color) { labelColor = color; }

        public int getLabelHighlightColor() { return labelHighlightColor; }

        /**
         * setHighlightWidth stores its int as the highlighted label colour.
         */
        public void setHighlightWidth(int color) { labelHighlightColor = color; }

        public float getLabelTextSize() { return labelTextSize; }

        /**
         * setYTextSize changes only the label size; the value text keeps its 10 sp default.
         */
        public void setYTextSize(int px) { labelTextSize = px; }

        public float getLabelOffset() { return labelOffset; }

        public void setLabelOffsetY(int px) { labelOffset = px; }

        public void setLabelOffsetX(int px) { labelOffsetX = px; }

        public Typeface getLabelTypeface() { return typeface; }

        /**
         * Labels and values share one Typeface, null until setTypeface is called.
         */
        public Typeface getValueTypeface() { return typeface; }

        public void setTypeface(Typeface typeface) { this.typeface = typeface; }

        public int getValueColor() { return valueColor; }

        public void setXAxisTextColor(int color) { valueColor = color; }

        public int getValueHighlightColor() { return valueHighlightColor; }

        public void setXAxisHighlightTextColor(int color) { valueHighlightColor = color; }

        public float getValueTextSize() { return valueTextSize; }

        public float getValueOffset() { return valueOffset; }

        /**
         * setXAxisHighlightPadding sets the offset read by getValueOffset.
         */
        public void setXAxisHighlightPadding(int px) { valueOffset = px; }

        public int getDotColor() { return dotColor; }

        /**
         * setHighlightHeight stores its int as the dot colour.
         */
        public void setHighlightHeight(int color) { dotColor = color; }

        public float getDotRadius() { return dotRadius; }

        public void setHighlightRadius(float px) { highlightRadius = px; }

        public void setYLabelMargin(int px) { yLabelMargin = px; }

        public void setMinBarWidth(int px) { minBarWidth = px; }
    }

    private final TrendsInnerBarChart inner;

    /**
     * Both shorter constructors chain into the three-argument one with null attrs or style 0.
     */
    public TrendBarChart(Context context) {
        this(context, null, 0);
    }

    public TrendBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the inner chart to the scroller's width when it would be narrower, so a chart
        // narrower than the view still fills it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // The inner chart is created once here and is the scroller's only child.
        inner = new TrendsInnerBarChart(context);
        addView(inner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // Falls back to default arguments for the parameters flagged in the mask.
    public TrendBarChart(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 drops attrs and bit 4 drops defStyleAttr; mask 6 gives (context, null, 0), while
        // mask 2 keeps defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public void setStrategy(WidthStrategy strategy) {
        inner.setStrategy(strategy);
        // A new strategy can change the inner chart's measured width, hence a new layout.
        inner.requestLayout();
    }

    public void setUiProperty(UiProperty uiProperty) {
        inner.setUiProperty(uiProperty);
        inner.invalidate();
    }

    public void setBubbleDrawer(BubbleDrawer drawer) {
        inner.setBubbleDrawer(drawer);
    }

    /**
     * New data can change both the width and the bars, so layout and redraw are both requested.
     */
    public void setChartData(ChartData2 data) {
        inner.setChartData(data);
        inner.requestLayout();
        inner.invalidate();
    }

    public void clear() {
        // The selection is reset first; null data then goes through setChartData's layout and
        // redraw.
        inner.resetSelection();
        setChartData(null);
    }

    public void setEnableTouch(boolean enableTouch) {
        inner.setEnableTouch(enableTouch);
    }

    public void setSelectedIndex(int index) {
        inner.selectBar(index);
    }
}
