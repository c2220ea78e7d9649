package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.range.ui.RangeFragment.IntroductClickListener;

public class RangeFragmentClickTask4 extends AroundClosure {

    public RangeFragmentClickTask4(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        IntroductClickListener.onIntroductClick((IntroductClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
