/*
 * Fills one chart bar from a day's StepData using its active time. The raw value becomes the bar
 * value, and a clock-style string becomes the bar's detail text except in month view. A LabelValue
 * pairing a date label with the same string is attached for the floating marker. The date label is
 * a month in year view and a day otherwise, formatted by the synchronized
 * TrendChartProvider.Companion helpers from the parsed compact date.
 */
package app.telemetry;

import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;
import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod;
import com.norbefen.money.cn.service.stepdata.StepData;

/**
 * Binder for the active-time metric. Formats durations as clock-style
 * strings and sets both the floating-marker label and value.
 */
public final class ActiveTimeBarBinder implements ChartBinder {


    @Override
    public void bind(TrendBarChart.BarItem bar, StepData step, TimePeriod period) {
        Preconditions2.checkNotNullParameter(period, StringDecryptor.decode(""));

        // A missing bar or step leaves the bar untouched instead of failing.
        if (bar == null || step == null) {
            return;
        }

        bar.setValue(step.getActiveTime());
        // Month charts have one bar per day, so only the per-bar detail text is left unset there;
        // the marker value below is still filled.
        if (period != TimePeriod.MONTH) {
            bar.setDetail(formatDuration(step.getActiveTime()));
        }

        long timestamp = DateUtils2.parseCompactDate(step.getToday());
        LabelValue label = new LabelValue();
        label.setLabel(period == TimePeriod.YEAR
                ? TrendChartProvider.Companion.formatMonth(timestamp)
                : TrendChartProvider.Companion.formatDay(timestamp));
        label.setValue(formatDuration(step.getActiveTime()));
        bar.setLabelValue(label);
    }

    private String formatDuration(long totalSeconds) {
        // Zero seconds skips the clock format and returns the decoded constant.
        if (totalSeconds == 0L) {
            return StringDecryptor.decode("");
        }

        // Example: 3725 seconds gives 1 hour with 125 left, so 2 minutes and 5 seconds, rendered
        // "01:02:05"; 125 seconds alone renders "02:05" because the hours field is dropped when it
        // is zero.
        long hours = totalSeconds / 3600;
        totalSeconds %= 3600;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(twoDigits(hours)).append(':');
        }
        builder.append(twoDigits(minutes)).append(':').append(twoDigits(seconds));
        return builder.toString();
    }

    private String twoDigits(long value) {
        // Single digits get a leading zero; 10 or more, including hour counts above 99, is printed
        // as is.
        return value > 9 ? String.valueOf(value) : "0" + value;
    }
}
