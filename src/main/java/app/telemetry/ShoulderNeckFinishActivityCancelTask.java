/*
 * AspectJ closure that runs the wrapped handler by passing its stored listener, View and join
 * point to ShoulderNeckFinishActivity$CloseClickListener.onClickAdvice.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckFinishActivity$CloseClickListener;

public class ShoulderNeckFinishActivityCancelTask extends AroundClosure {
    public ShoulderNeckFinishActivityCancelTask(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored; state must hold the listener, the View and then the
     * JoinPoint2, or the casts throw.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoulderNeckFinishActivity$CloseClickListener.onClickAdvice((ShoulderNeckFinishActivity$CloseClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
