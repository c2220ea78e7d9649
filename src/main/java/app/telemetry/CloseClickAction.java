/*
 * Replays a deferred close click by passing the captured listener, View and JoinPoint2 to
 * ReportPrompt.CloseClickListener.runClick.
 */
package app.telemetry;

import android.view.View;

public class CloseClickAction extends BaseTask {
    public CloseClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run() are ignored. Only the state given to the constructor is used.
        ReportPrompt.CloseClickListener.runClick((ReportPrompt.CloseClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
