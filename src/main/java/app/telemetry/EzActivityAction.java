package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.debug.ez.TestEzActivity$ClearClickListener;

public class EzActivityAction extends AroundClosure {

    public EzActivityAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        TestEzActivity$ClearClickListener.clearAllAndRefresh((TestEzActivity$ClearClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
