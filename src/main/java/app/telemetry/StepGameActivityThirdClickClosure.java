package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.stepgame.ui.StepGameActivity$RulerClickListener;

public class StepGameActivityThirdClickClosure extends BaseTask {
    public StepGameActivityThirdClickClosure(Object[] bottom) {
        super(bottom);
    }
    @Override
    public Object run(Object[] strings) {
        Object[] state = this.state;
        StepGameActivity$RulerClickListener.handleRulerClick((StepGameActivity$RulerClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
