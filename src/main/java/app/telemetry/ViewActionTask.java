package app.telemetry;

import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import bbab.daemon.PermissionGuideClickListener;

public class ViewActionTask extends AroundClosure {

    public ViewActionTask(Object[] state) {
        super(state);
    }

    // Forwards the captured click arguments to the wrapped handler.
    @Override
    public Object run(Object[] injectedState) {
        PermissionGuideClickListener.handleClick((PermissionGuideClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
