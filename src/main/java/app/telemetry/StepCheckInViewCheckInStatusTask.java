/*
 * AspectJ around closure whose run calls onClick on the captured CheckInStatusClickListener.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.walkpunch.widget.CheckInStatusClickListener;

public class StepCheckInViewCheckInStatusTask extends AroundClosure {

    public StepCheckInViewCheckInStatusTask(Object[] state) {
        super(state);
    }

    /**
     * Only state slots 0 and 1 are read. The join point in slot 2 is not used.
     */
    @Override
    public Object run(Object[] args) {
        ((CheckInStatusClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
