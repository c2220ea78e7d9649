/*
 * Turns a list of StepData into the bar chart model for a week, month or year view. Each entry
 * becomes one bar, labeled by weekday, day number or month abbreviation, and the injected
 * ChartBinder fills its value, detail and marker text for the matching TimePeriod. Week and month
 * charts take their show-values flag from the constructor, year charts always show values, and
 * only the week chart sets a highlighted bar. The Companion's synchronized formatters wrap the two
 * shared SimpleDateFormat instances and are what the binders call for marker labels.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.text.format.DateUtils;

import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;
import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod;
import com.norbefen.money.cn.service.stepdata.StepData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Converts [StepData] summaries into bar chart models for different time windows.
 */
public final class TrendChartProvider implements TrendChartSource {

    /**
     * Static holder for the date-label helpers the binders call.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * One instance each for the whole process; SimpleDateFormat keeps mutable state, so the
     * Companion formatters lock before using them.
     */
    private static final SimpleDateFormat monthLabelFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
    private static final SimpleDateFormat dayLabelFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
    private final ChartBinder valueBinder;
    /**
     * Set only in the constructor; applies to week and month charts.
     */
    private boolean showValues;

    /**
     * @param valueBinder binder attached to each bar (steps/distance/etc.)
     * @param showValues flag passed to the week and month chart models
     */
    public TrendChartProvider(ChartBinder valueBinder, boolean showValues) {
        Preconditions2.checkNotNullParameter(valueBinder, StringDecryptor.decode(""));

        this.showValues = showValues;
        this.valueBinder = valueBinder;
    }

    /**
     * Returns the shared formatter itself; use outside the Companion methods is not covered by
     * their lock.
     */
    public static final SimpleDateFormat getDayLabelFormat() {
        return dayLabelFormat;
    }

    public static final SimpleDateFormat getMonthLabelFormat() {
        return monthLabelFormat;
    }

    /**
     * Builds a weekly chart with weekday labels.
     */
    @Override
    public TrendBarChart.ChartData2 buildWeekChart(List<StepData> list) {
        // Null or empty input yields null rather than an empty chart, so callers must handle a
        // null model.
        if (list == null || list.isEmpty()) {
            return null;
        }

        TrendBarChart.ChartData2 chartData = new TrendBarChart.ChartData2();
        chartData.setShowValues(showValues);

        ArrayList<TrendBarChart.BarItem> bars = new ArrayList<>();
        // One Calendar in the default time zone is reused for every entry; only its time is reset
        // per step.
        Calendar calendar = Calendar.getInstance();
        int weeklyEntries = list.size();

        for (int index = 0; index < weeklyEntries; index++) {
            TrendBarChart.BarItem bar = new TrendBarChart.BarItem();
            StepData step = list.get(index);

            Preconditions2.checkNotNullExpressionValue(calendar, StringDecryptor.decode(""));
            calendar.setTimeInMillis(step.getDateMills());
            // The label comes from each entry's own timestamp, so labels follow the list order
            // rather than a fixed weekday layout.
            bar.setLabel(DateLabels.weekdayName(calendar.get(Calendar.DAY_OF_WEEK)));

            valueBinder.bind(bar, step, TimePeriod.WEEK);
            bars.add(bar);
            // Every entry dated today sets the highlight index, so with several matches the last
            // one wins; with none the index keeps the model's default.
            if (DateUtils.isToday(DateUtils2.parseCompactDate(step.getToday()))) {
                chartData.setHighlightIndex(index);
            }
        }

        chartData.setBars(bars);
        return chartData;
    }

    /**
     * Builds a monthly chart where each bar represents a calendar day.
     */
    @Override
    public TrendBarChart.ChartData2 buildMonthChart(List<StepData> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        TrendBarChart.ChartData2 chartData = new TrendBarChart.ChartData2();
        chartData.setShowValues(showValues);
        ArrayList<TrendBarChart.BarItem> bars = new ArrayList<>();
        int dayCount = list.size();

        for (int index = 0; index < dayCount; index++) {
            TrendBarChart.BarItem bar = new TrendBarChart.BarItem();
            StepData step = list.get(index);

            // Day numbers come from position, not the entry's date, so they match real dates only
            // when the list starts on the first and has no gaps; the total count is passed as
            // well.
            bar.setLabel(DateLabels.dayLabel(index + 1, list.size()));

            valueBinder.bind(bar, step, TimePeriod.MONTH);
            bars.add(bar);
        }

        chartData.setBars(bars);
        return chartData;
    }

    /**
     * Builds a yearly chart where each bar represents a month.
     */
    @Override
    public TrendBarChart.ChartData2 buildYearChart(List<StepData> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        TrendBarChart.ChartData2 chartData = new TrendBarChart.ChartData2();
        // Year charts ignore the constructor flag and always show values.
        chartData.setShowValues(true);
        ArrayList<TrendBarChart.BarItem> bars = new ArrayList<>();
        int monthCount = list.size();

        for (int index = 0; index < monthCount; index++) {
            TrendBarChart.BarItem bar = new TrendBarChart.BarItem();
            StepData step = list.get(index);

            // Index 0 is month 1, so the abbreviations assume the list starts in January with one
            // entry per month.
            bar.setLabel(DateLabels.monthAbbr(index + 1));
            valueBinder.bind(bar, step, TimePeriod.YEAR);
            bars.add(bar);
        }

        chartData.setBars(bars);
        return chartData;
    }



    public static final class Companion {
        private Companion() {
        }

        /**
         * Used by the static field above, which passes null; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        /**
         * Both formatters synchronize on the same Companion instance, so month and day formatting
         * never run on the shared formats at once.
         */
        public final synchronized String formatMonth(long timestamp) {
            String formatted = getMonthLabelFormat().format(timestamp);
            Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
            return formatted;
        }

        public final synchronized String formatDay(long timestamp) {
            String formatted = getDayLabelFormat().format(timestamp);
            Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
            return formatted;
        }
    }
}
