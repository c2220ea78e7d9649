/*
 * AspectJ around-closure whose state array holds the bottom-button listener, the clicked View and
 * the JoinPoint in that order; run casts them back, passes them to the listener's static
 * onClickBody and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.stepgame.ui.StepGameBaseFragment$BottomButtonClickListener;

public class StepGameBaseFragmentFirstClickClosure extends AroundClosure {
    public StepGameBaseFragmentFirstClickClosure(Object[] bottom) {
        super(bottom);
    }
    @Override
    public Object run(Object[] strings) {
        Object[] state = this.state;
        StepGameBaseFragment$BottomButtonClickListener.onClickBody((StepGameBaseFragment$BottomButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
