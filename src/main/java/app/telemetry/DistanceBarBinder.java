/*
 * Fills one chart bar from a day's StepData using its distance. The bar value is the raw distance,
 * while the detail text (outside month view) and the marker value are the distance divided by 1000
 * and formatted with half-up rounding. The marker's date label is a month in year view and a day
 * otherwise, built from the parsed compact date.
 */
package app.telemetry;

import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;
import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod;
import com.norbefen.money.cn.service.stepdata.StepData;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Binder for the distance metric. Fills both the bar value and the
 * floating marker payload with kilometer-based formatting.
 */
public final class DistanceBarBinder implements ChartBinder {



    @Override
    public void bind(TrendBarChart.BarItem bar, StepData step, TimePeriod period) {
        Preconditions2.checkNotNullParameter(period, StringDecryptor.decode(""));

        if (bar == null || step == null) {
            return;
        }

        // The bar height uses the raw distance while both texts use the value divided by 1000, so
        // the bar scale and its labels are in different units.
        bar.setValue(step.getDistance());
        if (period != TimePeriod.MONTH) {
            // Example: a raw distance of 2350 is passed on as 2.35 before formatting.
            bar.setDetail(formatDistance(step.getDistance() / 1000));
        }

        long timestamp = DateUtils2.parseCompactDate(step.getToday());
        LabelValue label = new LabelValue();
        label.setLabel(period == TimePeriod.YEAR
                ? TrendChartProvider.Companion.formatMonth(timestamp)
                : TrendChartProvider.Companion.formatDay(timestamp));
        label.setValue(formatDistance(step.getDistance() / 1000));
        bar.setLabelValue(label);
    }

    private String formatDistance(float distanceKm) {
        // Zero or negative distance returns the decoded constant instead of a formatted number.
        if (distanceKm <= 0f) {
            return StringDecryptor.decode("");
        }

        // Rebuilt on each call; HALF_UP rounds a tie at the last kept digit away from zero.
        DecimalFormat format = new DecimalFormat(StringDecryptor.decode(""));
        format.setRoundingMode(RoundingMode.HALF_UP);
        String formatted = format.format(Float.valueOf(distanceKm));
        Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
        return formatted;
    }
}
