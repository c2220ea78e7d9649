package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.medal.MedalHallActivity.RetryClickListener;

public class MedalHallClickAction2 extends AroundClosure {
    public MedalHallClickAction2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        RetryClickListener.handleClick((RetryClickListener) parameters[0], (View) parameters[1], (JoinPoint) parameters[2]);
        return null;
    }
}
