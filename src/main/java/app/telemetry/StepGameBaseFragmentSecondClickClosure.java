/*
 * AspectJ around-closure whose state array holds the top-button listener, the clicked View and the
 * JoinPoint in that order; run casts them back, passes them to the listener's static onClickBody
 * and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.stepgame.ui.StepGameBaseFragment$TopButtonClickListener;

public class StepGameBaseFragmentSecondClickClosure extends AroundClosure {
    public StepGameBaseFragmentSecondClickClosure(Object[] bottom) {
        super(bottom);
    }
    @Override
    public Object run(Object[] strings) {
        Object[] state = this.state;
        StepGameBaseFragment$TopButtonClickListener.onClickBody((StepGameBaseFragment$TopButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
