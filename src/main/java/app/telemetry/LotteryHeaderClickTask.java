package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.HeaderFirstClickListener;

public class LotteryHeaderClickTask extends BaseTask {

    public LotteryHeaderClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((HeaderFirstClickListener) state[0]).onClick((View) state[1]);
        return null;
    }

}
