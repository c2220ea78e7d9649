package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.HeaderSecondClickListener;

public class LotteryCardClickTask extends BaseTask {

    public LotteryCardClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }

}
