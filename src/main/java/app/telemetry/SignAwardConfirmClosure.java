package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.lottery.LotterySignAwardDialog.CloseClickListener;

public  class SignAwardConfirmClosure extends BaseTask {

    public SignAwardConfirmClosure(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] object) {
        Object[] state = this.state;
        CloseClickListener listener = (CloseClickListener) state[0];
        View view = (View)state[1];
        CloseClickListener.onClickAction(listener, view, (JoinPoint2)state[2]);
        return null;
    }
}
