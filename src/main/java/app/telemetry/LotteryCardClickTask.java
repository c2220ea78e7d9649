package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.HeaderSecondClickListener;

public class LotteryCardClickTask extends AroundClosure {

    public LotteryCardClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HeaderSecondClickListener.handleClick((HeaderSecondClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
