package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.range.ui.RangeFragment.RightCoinAmountClickListener;

public class RangeFragmentClickTask6 extends AroundClosure {

    public RangeFragmentClickTask6(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        RightCoinAmountClickListener.onRightCoinAmountClick((RightCoinAmountClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
