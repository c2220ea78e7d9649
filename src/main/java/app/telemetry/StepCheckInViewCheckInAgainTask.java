/*
 * AspectJ around closure whose run calls onClick on the captured CheckInAgainClickListener.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.walkpunch.widget.CheckInAgainClickListener;

public class StepCheckInViewCheckInAgainTask extends AroundClosure {

    public StepCheckInViewCheckInAgainTask(Object[] state) {
        super(state);
    }

    /**
     * Only state slots 0 and 1 are read. The join point in slot 2 is not used.
     */
    @Override
    public Object run(Object[] args) {
        ((CheckInAgainClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
