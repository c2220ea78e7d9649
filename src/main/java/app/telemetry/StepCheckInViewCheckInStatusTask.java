package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.walkpunch.widget.StepCheckInView$CheckInStatusClickListener;

public class StepCheckInViewCheckInStatusTask extends AroundClosure {

    public StepCheckInViewCheckInStatusTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        StepCheckInView$CheckInStatusClickListener.handleClick((StepCheckInView$CheckInStatusClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
