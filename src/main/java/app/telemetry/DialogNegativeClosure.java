package app.telemetry;

import android.content.DialogInterface;

import bbab.daemon.DialogNegativeListener;

public class DialogNegativeClosure extends BaseTask {
    public DialogNegativeClosure(Object[] state) {
        super(state);
    }

    // Runs the dialog button's body on behalf of the click aspect.
    @Override
    public Object run(Object[] args) {
        DialogNegativeListener.onAdvertisementCancel((DialogNegativeListener) this.state[0], (DialogInterface) this.state[1], ValueConverter.unbox(this.state[2]), (JoinPoint2) this.state[3]);
        return null;
    }
}
