/*
 * AspectJ closure that runs the wrapped handler by passing its stored listener, View and join
 * point to ShoulderNeckFinishActivity$OkClickListener.onClickAdvice.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckFinishActivity$OkClickListener;

public class ShoulderNeckFinishActivityClickTask extends AroundClosure {
    public ShoulderNeckFinishActivityClickTask(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored; state must hold the listener, the View and then the
     * JoinPoint2, or the casts throw.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoulderNeckFinishActivity$OkClickListener.onClickAdvice((ShoulderNeckFinishActivity$OkClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
