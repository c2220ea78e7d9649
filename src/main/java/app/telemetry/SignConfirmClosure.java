/*
 * AspectJ around-closure for LotterySignDialog's CloseClickListener: when the advice proceeds, run
 * hands state slots 0, 1 and 2 to handleClick as listener, view and join point.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.lottery.LotterySignDialog.CloseClickListener;

public  class SignConfirmClosure extends AroundClosure {

    public SignConfirmClosure(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] object) {
        Object[] state = this.state;
        CloseClickListener listener = (CloseClickListener) state[0];
        View view = (View)state[1];
        CloseClickListener.handleClick(listener, view, (JoinPoint)state[2]);
        return null;
    }
}
