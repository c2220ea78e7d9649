/*
 * Acts as an AspectJ around-advice closure that runs RemindClickListener's click handling. Unlike
 * the BaseTask closures, it casts slot 2 to AspectJ's own JoinPoint.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.fuli.widget.SerialLayout.RemindClickListener;

public class SerialLayoutClosure extends AroundClosure {
    public SerialLayoutClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slot 0 must hold the listener, slot 1 the view and slot 2 an org.aspectj JoinPoint.
        RemindClickListener.handleClick((RemindClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
