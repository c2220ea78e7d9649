package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.range.ui.RangeFragment.CoinAmountClickListener;

public class RangeFragmentClickTask7 extends AroundClosure {

    public RangeFragmentClickTask7(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        CoinAmountClickListener.onCoinAmountClick((CoinAmountClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
