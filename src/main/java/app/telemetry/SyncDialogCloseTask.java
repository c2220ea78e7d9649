package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class SyncDialogCloseTask extends AroundClosure {
    public SyncDialogCloseTask(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] parameters) {
        final Object[] state = this.state;
        DismissClickListener.onClickBody((DismissClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
