/*
 * Configures a TrendBarChart in one of three looks (fixed width, scrollable, compact) through the
 * StyleFactory held in Companion. Each apply method returns at once on a null chart and sets the
 * width strategy. It then installs a TrendMarkerRenderer built from the fourth and fifth ints plus
 * the unit text. Next it takes the common UiProperty from createBaseStyle, applies its own
 * overrides and hands the finished property to the chart as the last step. The second and third
 * ints become the property's max and min values.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;

public final class ChartStyles {

    /**
     * Shared StyleFactory, created through the marker constructor.
     */
    public static final StyleFactory Companion = new StyleFactory(null);

    public static final class StyleFactory {
        private StyleFactory() {
        }

        /**
         * Kotlin-style companion constructor: the marker argument is ignored and construction
         * delegates to the private constructor.
         */
        public StyleFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Fixed-width layout. On top of the base style it styles the y-axis text (trends colour,
         * 10dp) and leaves 15dp between the y labels and the plot, the widest label margin of the
         * three styles.
         */
        public final void applyFixedStyle(TrendBarChart chart, int gradientStart, int gradientEnd, int maxSteps, int targetSteps, int highlightRadius, String stepsUnit) {
            if (chart == null) {
                return;
            }
            Context context = chart.getContext();
            chart.setStrategy(TrendBarChart.WidthStrategy.FIXED);
            TrendMarkerRenderer markerRenderer = new TrendMarkerRenderer(context, maxSteps, targetSteps);
            markerRenderer.setLabels(StringDecryptor.decode(""), stepsUnit);
            chart.setBubbleDrawer(markerRenderer);
            Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode(""));
            TrendBarChart.UiProperty uiProperty = createBaseStyle(context, gradientStart, gradientEnd, highlightRadius);
            uiProperty.setMaxValue(gradientStart);
            uiProperty.setMinValue(gradientEnd);
            uiProperty.setYTextColor(ContextCompat.getColor(context, R.color.trends_chart_col_y_text));
            uiProperty.setYTextSize(ScreenUtils2.dpToPx(context, 10.0f));
            uiProperty.setYLabelMargin(ScreenUtils2.dpToPx(context, 15.0f));
            chart.setUiProperty(uiProperty);
        }

        /**
         * Scrollable layout: the chart uses the SCROLLABLE width strategy and bars are at least
         * 40dp wide. The y-axis text is styled as in the fixed layout, but with a 5dp label
         * margin.
         */
        public final void applyScrollableStyle(TrendBarChart chart, int gradientStart, int gradientEnd, int maxSteps, int targetSteps, int highlightRadius, String stepsUnit) {
            if (chart == null) {
                return;
            }
            Context context = chart.getContext();
            chart.setStrategy(TrendBarChart.WidthStrategy.SCROLLABLE);
            TrendMarkerRenderer markerRenderer = new TrendMarkerRenderer(context, maxSteps, targetSteps);
            markerRenderer.setLabels(StringDecryptor.decode(""), stepsUnit);
            chart.setBubbleDrawer(markerRenderer);
            Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode(""));
            // Must run before the setters below, because this style replaces two base values: the
            // 30dp right padding becomes 35dp and the resource-based highlight radius becomes
            // 12dp. Calling the setters first would let createBaseStyle's fresh object discard
            // those overrides.
            TrendBarChart.UiProperty uiProperty = createBaseStyle(context, gradientStart, gradientEnd, highlightRadius);
            uiProperty.setMaxValue(gradientStart);
            uiProperty.setMinValue(gradientEnd);
            uiProperty.setYTextColor(ContextCompat.getColor(context, R.color.trends_chart_col_y_text));
            uiProperty.setYTextSize(ScreenUtils2.dpToPx(context, 10.0f));
            uiProperty.setMinBarWidth(ScreenUtils2.dpToPx(context, 40.0f));
            uiProperty.setYLabelMargin(ScreenUtils2.dpToPx(context, 5.0f));
            uiProperty.setHighlightRadius((float) ScreenUtils2.dpToPx(context, 12.0f));
            uiProperty.setChartPaddingRight(ScreenUtils2.dpToPx(context, 35.0f));
            chart.setUiProperty(uiProperty);
        }

        /**
         * Compact layout: fixed width like applyFixedStyle, but only a 5dp y-label margin is
         * added, so y-axis text colour and size keep whatever UiProperty defaults to.
         */
        public final void applyCompactStyle(TrendBarChart chart, int gradientStart, int gradientEnd, int maxSteps, int targetSteps, int highlightRadius, String stepsUnit) {
            if (chart == null) {
                return;
            }
            Context context = chart.getContext();
            chart.setStrategy(TrendBarChart.WidthStrategy.FIXED);
            TrendMarkerRenderer markerRenderer = new TrendMarkerRenderer(context, maxSteps, targetSteps);
            markerRenderer.setLabels(StringDecryptor.decode(""), stepsUnit);
            chart.setBubbleDrawer(markerRenderer);
            Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode(""));
            TrendBarChart.UiProperty uiProperty = createBaseStyle(context, gradientStart, gradientEnd, highlightRadius);
            uiProperty.setMaxValue(gradientStart);
            uiProperty.setMinValue(gradientEnd);
            uiProperty.setYLabelMargin(ScreenUtils2.dpToPx(context, 5.0f));
            chart.setUiProperty(uiProperty);
        }

        /**
         * Builds the UiProperty shared by all three styles: zero, unreached and target colours
         * from resources, 6dp bars and gaps, 50dp top padding and 30dp on the other sides, x-axis
         * label offsets, highlight colours and the chart typeface.
         */
        private TrendBarChart.UiProperty createBaseStyle(Context context, int defaultMaxSteps, int unusedMinSteps, int highlightRadius) {
            TrendBarChart.UiProperty uiProperty = new TrendBarChart.UiProperty(context);
            uiProperty.setZeroColor(ContextCompat.getColor(context, R.color.trends_chart_col_zero_color));
            uiProperty.setUnreachColor(ContextCompat.getColor(context, R.color.trends_chart_col_unreach_color));
            // Unreached and target bars fill with the same colour as their outline, so one colour
            // resource controls each state.
            uiProperty.setUnreachFillColor(uiProperty.getUnreachColor());
            uiProperty.setTargetColor(ContextCompat.getColor(context, R.color.trends_chart_col_target_color));
            uiProperty.setTargetFillColor(uiProperty.getTargetColor());
            uiProperty.setBarWidth((float) ScreenUtils2.dpToPx(context, 6.0f));
            uiProperty.setBarGap(ScreenUtils2.dpToPx(context, 6.0f));
            uiProperty.setChartPaddingTop(ScreenUtils2.dpToPx(context, 50.0f));
            uiProperty.setChartPaddingBottom(ScreenUtils2.dpToPx(context, 30.0f));
            uiProperty.setChartPaddingLeft(ScreenUtils2.dpToPx(context, 30.0f));
            uiProperty.setChartPaddingRight(ScreenUtils2.dpToPx(context, 30.0f));
            uiProperty.setLabelOffsetY(ScreenUtils2.dpToPx(context, 10.0f));
            uiProperty.setLabelOffsetX(ScreenUtils2.dpToPx(context, 6.0f));
            // The highlightRadius argument sizes the highlight box (width here, height two lines
            // below); its corner radius is set separately from a dimen resource.
            uiProperty.setHighlightWidth(highlightRadius);
            uiProperty.setXAxisHighlightTextColor(ContextCompat.getColor(context, R.color.trends_chart_col_xAxis_highlight_text));
            uiProperty.setHighlightHeight(highlightRadius);
            uiProperty.setHighlightRadius(context.getResources().getDimension(R.dimen.trends_chart_col_xAxis_highlight_bg_radius));
            uiProperty.setXAxisHighlightPadding(ScreenUtils2.dpToPx(context, 10.0f));
            uiProperty.setXAxisTextColor(ContextCompat.getColor(context, R.color.trends_chart_col_xAxis_text));
            uiProperty.setTypeface(TypefaceCache.loadTypeface(context, StringDecryptor.decode("")));
            return uiProperty;
        }
    }
}
