package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.SignClickListener;

public class LotteryRedeemClickTask extends BaseTask {

    public LotteryRedeemClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((SignClickListener) state[0]).onClick((View) state[1]);
        return null;
    }

}
