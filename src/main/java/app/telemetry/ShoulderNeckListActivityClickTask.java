/*
 * AspectJ closure that runs the wrapped handler by passing its stored listener, View and join
 * point to ShoulderNeckListActivity$CloseListener.onClickBody.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckListActivity$CloseListener;

public class ShoulderNeckListActivityClickTask extends AroundClosure {
    public ShoulderNeckListActivityClickTask(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored; state must hold the listener, the View and then the
     * JoinPoint, or the casts throw.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoulderNeckListActivity$CloseListener.onClickBody((ShoulderNeckListActivity$CloseListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
