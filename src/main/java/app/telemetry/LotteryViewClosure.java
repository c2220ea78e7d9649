package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.norbefen.money.cn.lottery.view.lottery.LotteryPanelView$1;

public class LotteryViewClosure extends BaseTask {
    public LotteryViewClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        LotteryPanelView$1.onClickHandler((LotteryPanelView$1) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
