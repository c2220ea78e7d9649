package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.SubmitClickListener;

public class RewardRedeemCardClickTask extends AroundClosure {

    public RewardRedeemCardClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubmitClickListener.handleClick((SubmitClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
