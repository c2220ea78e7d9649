/*
 * An AspectJ around closure. run reads the listener, the clicked View and the JoinPoint from state
 * slots 0 to 2 and passes them to CallbackClickListener.invokeCallback. It ignores its args and
 * returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.widget.dialog.CallbackClickListener;

public class TrainingMsgConfirmClosure extends AroundClosure {
    public TrainingMsgConfirmClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CallbackClickListener.invokeCallback((CallbackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
