/*
 * Builds chart bar data from step records for a TimePeriod. Each public builder pairs a
 * TrendChartProvider with a binder and passes it to buildBarsWithStrategy. There, splitIntoGroups
 * picks the WeekRules and GroupingStrategy for the period and groups the steps with StepGrouper.
 * Each group is then wrapped in a TrendBarData, whose chart data comes from the build method for
 * that period.
 */
package app.telemetry;

import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;
import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod;
import com.norbefen.money.cn.service.stepdata.StepData;

import java.util.ArrayList;
import java.util.List;

public final class TrendBarBuilder {

    public static List buildBars$default(TrendBarBuilder builder, TimePeriod timePeriod, List steps, long start, long end, int mask, Object marker) {
        // Bits of mask select defaults: bit 4 sets start to 0 and bit 8 sets end to the current
        // time. A mask of 12 applies both defaults; other bits and the marker are ignored.
        if ((mask & 4) != 0) start = 0L;
        if ((mask & 8) != 0) end = System.currentTimeMillis();
        return builder.buildBars(timePeriod, steps, start, end);
    }

    public final List<TrendBarData> buildBars(TimePeriod timePeriod, List<StepData> list, long start, long end) {
        Preconditions2.checkNotNull(timePeriod, StringDecryptor.decode(""));
        // Only this builder uses StepDataBinder with false and caller-given bounds; the other
        // three pass true and span from 0 to now.
        return buildBarsWithStrategy(timePeriod, list, new TrendChartProvider(new StepDataBinder(), false), start, end);
    }

    public final List<TrendBarData> buildBarsWithDefaults(TimePeriod timePeriod, List<StepData> list) {
        Preconditions2.checkNotNull(timePeriod, StringDecryptor.decode(""));
        return buildBarsWithStrategy(timePeriod, list, new TrendChartProvider(new DistanceBarBinder(), true), 0L, System.currentTimeMillis());
    }

    public final List<TrendBarData> buildPrimaryBars(TimePeriod timePeriod, List<StepData> list) {
        Preconditions2.checkNotNull(timePeriod, StringDecryptor.decode(""));
        return buildBarsWithStrategy(timePeriod, list, new TrendChartProvider(new CaloriesBarBinder(), true), 0L, System.currentTimeMillis());
    }

    public final List<TrendBarData> buildSecondaryBars(TimePeriod timePeriod, List<StepData> list) {
        Preconditions2.checkNotNull(timePeriod, StringDecryptor.decode(""));
        return buildBarsWithStrategy(timePeriod, list, new TrendChartProvider(new ActiveTimeBarBinder(), true), 0L, System.currentTimeMillis());
    }

    private final List<TrendBarData> buildBarsWithStrategy(TimePeriod timePeriod, List<StepData> list, TrendChartSource trendChartSource, long start, long end) {
        List<List<StepData>> values = splitIntoGroups(timePeriod, list, start, end);
        ArrayList<TrendBarData> bars = new ArrayList<>();
        for (List<StepData> group : values) {
            TrendBarData bar = new TrendBarData();
            // Only YEAR sets maxDays, to 365; every other period leaves it at 0.
            if (timePeriod == TimePeriod.YEAR) bar.setMaxDays(365);
            bar.setSteps(group);
            TrendBarChart.ChartData2 data2;
            switch (timePeriod) {
                case MONTH:
                    data2 = trendChartSource.buildMonthChart(group);
                    break;
                case WEEK:
                    data2 = trendChartSource.buildWeekChart(group);
                    break;
                // Any period other than MONTH or WEEK, YEAR included, goes to buildYearChart.
                default:
                    data2 = trendChartSource.buildYearChart(group);
            }
            bar.setBarStyle(data2);
            bars.add(bar);
        }
        return (List) bars;
    }

    private final List<List<StepData>> splitIntoGroups(TimePeriod timePeriod, List<StepData> list, long start, long end) {
        StepGrouper.WeekRules weekRules;
        // Both switches fall to the same default. MONTH gets DayDateUnit with DayRecordFiller,
        // WEEK gets IsoWeekRules with DayRecordFiller, and every other period gets MonthDateUnit
        // with RecordMerger.
        switch (timePeriod) {
            case MONTH:
                weekRules = new DayDateUnit();
                break;
            case WEEK:
                weekRules = new IsoWeekRules();
                break;
            default:
                weekRules = new MonthDateUnit();
        }

        StepGrouper.GroupingStrategy groupingStrategy;
        switch (timePeriod) {
            case MONTH:
                groupingStrategy = new DayRecordFiller();
                break;
            case WEEK:
                groupingStrategy = new DayRecordFiller();
                break;
            default:
                groupingStrategy = new RecordMerger();
        }
        // A new StepGrouper is created on each call, so no grouping state carries over between
        // builds.
        return new StepGrouper(groupingStrategy, weekRules).groupSteps(list, start, end);
    }

}
