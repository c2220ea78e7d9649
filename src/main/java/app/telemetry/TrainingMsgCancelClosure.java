/*
 * An AspectJ around closure. run reads the listener, the clicked View and the JoinPoint from state
 * slots 0 to 2 and passes them to TypeCallbackClickListener.invokeCallback. It ignores its args
 * and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.widget.dialog.TypeCallbackClickListener;

public class TrainingMsgCancelClosure extends AroundClosure {
    public TrainingMsgCancelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TypeCallbackClickListener.invokeCallback((TypeCallbackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
