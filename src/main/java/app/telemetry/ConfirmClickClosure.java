package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ConfirmClickClosure extends AroundClosure {
    public ConfirmClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        FeedBackDialogConfirmListener.confirmFeedBack((FeedBackDialogConfirmListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
