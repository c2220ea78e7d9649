package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.plans.ui.OptionWidget;

public class OptionWidgetClickTask extends BaseTask {
    public OptionWidgetClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        OptionWidget.OptionClickListener.onWidgetClicked((OptionWidget.OptionClickListener) ((Object[]) this.state)[0], (View) ((Object[]) this.state)[1], (JoinPoint2) ((Object[]) this.state)[2]);
        return null;
    }
}
