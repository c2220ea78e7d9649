package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ActionClickClosure5 extends AroundClosure {
    public ActionClickClosure5(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object obj = this.state[0];
        Object[] objArr2 = this.state;
        ActionClickListener.handleClick((ActionClickListener) obj, (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
