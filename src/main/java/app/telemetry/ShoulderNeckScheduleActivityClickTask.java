/*
 * AspectJ closure that runs the wrapped handler by passing its stored listener, View and join
 * point to ShoulderNeckScheduleActivity$CloseListener.onClickBody.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckScheduleActivity$CloseListener;

public class ShoulderNeckScheduleActivityClickTask extends AroundClosure {
    public ShoulderNeckScheduleActivityClickTask(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored; state must hold the listener, the View and then the
     * JoinPoint, or the casts throw.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoulderNeckScheduleActivity$CloseListener.onClickBody((ShoulderNeckScheduleActivity$CloseListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
