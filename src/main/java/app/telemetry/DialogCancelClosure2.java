package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class DialogCancelClosure2 extends AroundClosure {
    public DialogCancelClosure2(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        FeedBackDialogCancelListener.finishActivity((FeedBackDialogCancelListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
