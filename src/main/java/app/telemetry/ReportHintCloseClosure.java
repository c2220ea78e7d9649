package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ReportHintCloseClosure extends AroundClosure {

    public ReportHintCloseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ReportHintCloseListener.handleCloseClick((ReportHintCloseListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
