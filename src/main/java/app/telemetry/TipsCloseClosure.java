/*
 * AspectJ around-closure for LotteryTipsDialog's ActionClickListener: when the advice proceeds,
 * run takes listener, view and join point from state indices 0 to 2 and calls handleClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.lottery.LotteryTipsDialog.ActionClickListener;

public  class TipsCloseClosure extends AroundClosure {

    public TipsCloseClosure(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] object) {
        Object[] state = this.state;
        ActionClickListener listener = (ActionClickListener) state[0];
        View view = (View)state[1];
        ActionClickListener.handleClick(listener, view, (JoinPoint)state[2]);
        return null;
    }
}
