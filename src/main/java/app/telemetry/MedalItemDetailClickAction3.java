package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.medal.MedalItemDetailDialog.ReceiveClickListener;

public class MedalItemDetailClickAction3 extends BaseTask {
    public MedalItemDetailClickAction3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        ReceiveClickListener.handleClick((ReceiveClickListener) parameters[0], (View) parameters[1], (JoinPoint2) parameters[2]);
        return null;
    }
}
