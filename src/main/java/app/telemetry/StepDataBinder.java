/*
 * Fills a chart bar from one day's step record: steps, target and a label and value entry for the
 * marker.
 */
package app.telemetry;

import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;
import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod;
import com.norbefen.money.cn.service.stepdata.StepData;

public final class StepDataBinder implements ChartBinder {
    @Override
    public void bind(TrendBarChart.BarItem barItem, StepData data, TimePeriod timePeriod) {
        Preconditions2.checkNotNullParameter(timePeriod, StringDecryptor.decode(""));
        if (barItem != null && data != null) {
            barItem.setSteps(data.getStep());
            if (timePeriod != TimePeriod.MONTH) {
                barItem.setStepsText(FormatUtils.formatNumber(data.getStep()));
            }
            barItem.setTargetSteps(data.getTargetSteps());
            // The record's compact date string is parsed and floored to the start of that day
            // before formatting.
            long startTime = DateUtils2.startOfDay(DateUtils2.parseCompactDate(data.getToday()));
            LabelValue labelValue = new LabelValue();
            String formatMonth = timePeriod == TimePeriod.YEAR ? TrendChartProvider.Companion.formatMonth(startTime) : TrendChartProvider.Companion.formatDay(startTime);
            labelValue.setLabel(formatMonth);
            labelValue.setValue(FormatUtils.formatNumber(data.getStep()));
            barItem.addValue(labelValue);
        }
    }
}
