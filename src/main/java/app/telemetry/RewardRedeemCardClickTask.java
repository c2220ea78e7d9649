package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.SubmitClickListener;

public class RewardRedeemCardClickTask extends BaseTask {

    public RewardRedeemCardClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubmitClickListener.handleClick((SubmitClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }

}
