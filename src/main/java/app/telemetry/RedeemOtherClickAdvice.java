package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.fragtask.ui.FragTaskRedeemActivity.BackClickListener;

public class RedeemOtherClickAdvice extends AroundClosure {
    public RedeemOtherClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object result;
        BackClickListener.onBackClicked((BackClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        result = null;

        return result;

    }
}
