package app.telemetry;

import android.view.View;

public class CommonDialogClickClosure extends BaseTask {
    public CommonDialogClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ExtraAwardClickListener.handleClick((ExtraAwardClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
