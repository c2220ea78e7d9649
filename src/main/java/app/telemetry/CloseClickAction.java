package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CloseClickAction extends AroundClosure {
    public CloseClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReportPrompt.CloseClickListener.runClick((ReportPrompt.CloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
