package app.telemetry;

import android.view.View;

public class ViewAction extends BaseTask {

    public ViewAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        EzItemViewHolder$1.handleItemClick((EzItemViewHolder$1) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
