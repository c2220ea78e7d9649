package app.telemetry;

import android.content.DialogInterface;

import bbab.daemon.DialogNeutralListener;

public class DialogNeutralClosure extends BaseTask {
    public DialogNeutralClosure(Object[] state) {
        super(state);
    }

    // Runs the dialog button's body on behalf of the click aspect.
    @Override
    public Object run(Object[] args) {
        DialogNeutralListener.onEraseConfirmed((DialogNeutralListener) this.state[0], (DialogInterface) this.state[1], ValueConverter.unbox(this.state[2]), (JoinPoint2) this.state[3]);
        return null;
    }
}
