/*
 * Declares the view callback that receives the chart bars built for a selected TimePeriod.
 */
package app.telemetry;

import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod;

import java.util.List;

public interface TrendContract {

    public interface TrendView extends BaseView {
        void showTrend(TimePeriod period, List<TrendBarData> trendBars);
    }
}
