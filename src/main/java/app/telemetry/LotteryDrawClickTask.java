package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.NetworkErrorClickListener;

public class LotteryDrawClickTask extends BaseTask {

    public LotteryDrawClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((NetworkErrorClickListener) state[0]).onClick((View) state[1]);
        return null;
    }

}
