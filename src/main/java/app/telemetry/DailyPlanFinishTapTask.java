package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.plans.ui.DailyPlanFinishActivity;

public class DailyPlanFinishTapTask extends AroundClosure {
    public DailyPlanFinishTapTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DailyPlanFinishActivity.CloseClickListener.onCloseClicked((DailyPlanFinishActivity.CloseClickListener) ((Object[]) this.state)[0], (View) ((Object[]) this.state)[1], (JoinPoint) ((Object[]) this.state)[2]);
        return null;
    }
}
