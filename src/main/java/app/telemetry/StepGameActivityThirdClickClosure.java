/*
 * AspectJ around-closure whose state array holds the ruler listener, the clicked View and the
 * JoinPoint in that order; run casts them back and calls handleRulerClick, returning null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.stepgame.ui.StepGameActivity$RulerClickListener;

public class StepGameActivityThirdClickClosure extends AroundClosure {
    public StepGameActivityThirdClickClosure(Object[] bottom) {
        super(bottom);
    }
    @Override
    public Object run(Object[] strings) {
        Object[] state = this.state;
        StepGameActivity$RulerClickListener.handleRulerClick((StepGameActivity$RulerClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
