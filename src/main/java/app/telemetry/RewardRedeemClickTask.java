package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.BackClickListener;

public class RewardRedeemClickTask extends BaseTask {

    public RewardRedeemClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackClickListener.handleClick((BackClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }

}
