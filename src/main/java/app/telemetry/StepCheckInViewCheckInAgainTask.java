package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.walkpunch.widget.StepCheckInView$CheckInAgainClickListener;

public class StepCheckInViewCheckInAgainTask extends AroundClosure {

    public StepCheckInViewCheckInAgainTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        StepCheckInView$CheckInAgainClickListener.handleClick((StepCheckInView$CheckInAgainClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
