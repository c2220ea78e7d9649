package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.me.ui.WidgetGuideActivity;

public class WidgetGuideClickAction extends BaseTask {
    public WidgetGuideClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        WidgetGuideActivity.onViewClicked((WidgetGuideActivity) parameters[0], (View) parameters[1], (JoinPoint2) parameters[2]);
        return null;
    }
}
