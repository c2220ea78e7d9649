package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.medal.MedalItemDetailDialog.CloseClickListener;

public class MedalItemDetailClickAction2 extends BaseTask {
    public MedalItemDetailClickAction2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        CloseClickListener.handleClick((CloseClickListener) parameters[0], (View) parameters[1], (JoinPoint2) parameters[2]);
        return null;
    }
}
