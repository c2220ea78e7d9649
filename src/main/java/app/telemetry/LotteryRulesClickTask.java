package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.NotifyDialogClickListener;

public class LotteryRulesClickTask extends BaseTask {

    public LotteryRulesClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NotifyDialogClickListener.handleClick((NotifyDialogClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }

}
