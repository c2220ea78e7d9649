package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CloseClickClosure5 extends AroundClosure {
    public CloseClickClosure5(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object obj = this.state[0];
        Object[] objArr2 = this.state;
        CloseClickListener.handleClick((CloseClickListener) obj, (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
