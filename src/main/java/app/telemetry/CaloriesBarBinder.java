/*
 * Fills one chart bar from a day's StepData using its calories, following the same steps as the
 * other metric binders. The raw calories become the bar value, a formatted string becomes the
 * detail outside month view, and a LabelValue of date label plus formatted calories feeds the
 * floating marker.
 */
package app.telemetry;

import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;
import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod;
import com.norbefen.money.cn.service.stepdata.StepData;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Binder for the calories metric. Populates the bar's numeric value
 * and a floating-marker label/value pair.
 */
public final class CaloriesBarBinder implements ChartBinder {



    @Override
    public void bind(TrendBarChart.BarItem bar, StepData step, TimePeriod period) {
        Preconditions2.checkNotNullParameter(period, StringDecryptor.decode(""));

        // A missing bar or step is ignored and the bar keeps its previous contents.
        if (bar == null || step == null) {
            return;
        }

        bar.setValue(step.getCalories());
        // No detail text in month view, where every day has its own bar; the marker still gets the
        // value.
        if (period != TimePeriod.MONTH) {
            bar.setDetail(formatCalories(step.getCalories()));
        }

        long timestamp = DateUtils2.parseCompactDate(step.getToday());
        LabelValue label = new LabelValue();
        label.setLabel(period == TimePeriod.YEAR
                ? TrendChartProvider.Companion.formatMonth(timestamp)
                : TrendChartProvider.Companion.formatDay(timestamp));
        label.setValue(formatCalories(step.getCalories()));
        bar.setLabelValue(label);
    }

    private String formatCalories(float calories) {
        // Zero or negative calories return the decoded constant without going through
        // DecimalFormat.
        if (calories <= 0f) {
            return StringDecryptor.decode("");
        }
        // A new formatter per call keeps no state between bars; HALF_UP makes a tie at the last
        // kept digit round away from zero instead of to the even neighbour.
        DecimalFormat format = new DecimalFormat(StringDecryptor.decode(""));
        format.setRoundingMode(RoundingMode.HALF_UP);
        // The float is boxed so DecimalFormat formats it as a Number.
        String formatted = format.format(Float.valueOf(calories));
        Preconditions2.checkNotNullExpressionValue(formatted, StringDecryptor.decode(""));
        return formatted;
    }
}
