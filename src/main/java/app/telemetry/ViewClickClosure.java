package app.telemetry;

import android.view.View;

import bbab.daemon.ViewClickListener;

public class ViewClickClosure extends BaseTask {
    public ViewClickClosure(Object[] state) {
        super(state);
    }

    // Runs the toolbar's back click on behalf of the click aspect.
    @Override
    public Object run(Object[] args) {
        ViewClickListener.onClick_aroundBody0((ViewClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
