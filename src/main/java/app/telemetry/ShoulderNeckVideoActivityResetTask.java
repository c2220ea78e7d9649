/*
 * AspectJ closure that runs the wrapped handler by passing its stored listener, View and join
 * point to ShoulderNeckVideoActivity$ResetListener.onClickBody.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckVideoActivity$ResetListener;

public class ShoulderNeckVideoActivityResetTask extends AroundClosure {
    public ShoulderNeckVideoActivityResetTask(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored; state must hold the listener, the View and then the
     * JoinPoint, or the casts throw.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoulderNeckVideoActivity$ResetListener.onClickBody((ShoulderNeckVideoActivity$ResetListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
