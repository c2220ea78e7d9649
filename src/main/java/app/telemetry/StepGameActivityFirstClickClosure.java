/*
 * AspectJ around-closure whose state array holds the back-click listener, the clicked View and the
 * JoinPoint in that order; run casts them back and calls handleBackClick, returning null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.stepgame.ui.StepGameActivity$BackClickListener;

public class StepGameActivityFirstClickClosure extends AroundClosure {
    public StepGameActivityFirstClickClosure(Object[] bottom) {
        super(bottom);
    }
    @Override
    public Object run(Object[] strings) {
        Object[] state = this.state;
        StepGameActivity$BackClickListener.handleBackClick((StepGameActivity$BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
