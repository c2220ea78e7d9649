package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CloseDialogClickJoinPoint extends AroundClosure {
    public CloseDialogClickJoinPoint(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        CloseDialogClickListener listener = (CloseDialogClickListener) this.state[0];
        CloseDialogClickListener.handleClick(listener, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
