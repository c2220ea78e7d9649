/*
 * Runs a click later by passing the view in state[1] to the OptionWidget.OptionClickListener in
 * state[0]; run's argument is unused.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.plans.ui.OptionWidget;

public class OptionWidgetClickTask extends BaseTask {
    public OptionWidgetClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ((OptionWidget.OptionClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
