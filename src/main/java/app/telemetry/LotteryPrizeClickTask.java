package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.ToolbarNavClickListener;

public class LotteryPrizeClickTask extends BaseTask {

    public LotteryPrizeClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ToolbarNavClickListener.handleClick((ToolbarNavClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }

}
