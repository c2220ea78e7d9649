package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.NotifyDialogClickListener;

public class LotteryRulesClickTask extends AroundClosure {

    public LotteryRulesClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NotifyDialogClickListener.handleClick((NotifyDialogClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
