/*
 * Contract for filling one chart BarItem from a StepData record, given the TimePeriod being shown.
 */
package app.telemetry;

import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;
import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod;
import com.norbefen.money.cn.service.stepdata.StepData;

public interface ChartBinder {
    void bind(TrendBarChart.BarItem barItem, StepData stepData, TimePeriod timePeriod);
}
