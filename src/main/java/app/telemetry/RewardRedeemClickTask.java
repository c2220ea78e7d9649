package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.BackClickListener;

public class RewardRedeemClickTask extends AroundClosure {

    public RewardRedeemClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackClickListener.handleClick((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
