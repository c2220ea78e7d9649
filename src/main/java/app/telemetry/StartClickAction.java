package app.telemetry;

import android.view.View;

public class StartClickAction extends BaseTask {
    public StartClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReportPrompt.StartClickListener.runClick((ReportPrompt.StartClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
