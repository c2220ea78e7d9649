package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ReportHintConfirmClosure extends AroundClosure {

    public ReportHintConfirmClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ReportGuideClickListener.handleGuideClick((ReportGuideClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
