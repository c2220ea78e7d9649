/*
 * AspectJ closure that runs the wrapped handler by passing its stored listener, View and join
 * point to ShoulderNeckVideoActivity$StopListener.onClickBody.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckVideoActivity$StopListener;

public class ShoulderNeckVideoActivityStopTask extends AroundClosure {
    public ShoulderNeckVideoActivityStopTask(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored; state must hold the listener, the View and then the
     * JoinPoint, or the casts throw.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoulderNeckVideoActivity$StopListener.onClickBody((ShoulderNeckVideoActivity$StopListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
