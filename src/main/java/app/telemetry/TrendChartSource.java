/*
 * Contract for building a bar chart model from a list of StepData for a week, month or year view;
 * the implementation here returns null for null or empty lists.
 */
package app.telemetry;

import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;
import com.norbefen.money.cn.service.stepdata.StepData;

import java.util.List;

/**
 * Abstraction for building chart models from step sequences.
 */
public interface TrendChartSource {

    TrendBarChart.ChartData2 buildWeekChart(List<StepData> list);

   TrendBarChart.ChartData2 buildMonthChart(List<StepData> list);

    TrendBarChart.ChartData2 buildYearChart(List<StepData> list);
}
