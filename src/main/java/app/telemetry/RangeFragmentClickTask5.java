package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.range.ui.RangeFragment.ErrorRetryClickListener;

public class RangeFragmentClickTask5 extends AroundClosure {

    public RangeFragmentClickTask5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        ErrorRetryClickListener.onErrorRetryClick((ErrorRetryClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
