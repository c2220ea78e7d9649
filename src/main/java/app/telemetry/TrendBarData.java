/*
 * Holds one chart bar: the StepData group behind it, its chart data and a day limit.
 * TrendBarBuilder sets all three. maxDays stays 0 unless the period is YEAR, and this class has no
 * getter for it.
 */
package app.telemetry;

import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;
import com.norbefen.money.cn.service.stepdata.StepData;

import java.util.List;

public final class TrendBarData {

    private List<StepData> steps;

    private TrendBarChart.ChartData2 barStyle;

    private int maxDays;

    public final List<StepData> getSteps() {
        return this.steps;
    }

    public final void setSteps(List<StepData> steps) {
        this.steps = steps;
    }

    public final TrendBarChart.ChartData2 getBarStyle() {
        return this.barStyle;
    }

    public final void setBarStyle(TrendBarChart.ChartData2 data2) {
        this.barStyle = data2;
    }

    public final void setMaxDays(int maxDays) {
        this.maxDays = maxDays;
    }
}
