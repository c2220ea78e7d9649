/*
 * Click-aspect closure for a dialog button click: run unpacks listener, dialog, a boxed value and
 * the join point from its state and passes them to DialogClickListener.onDisableConfirmed.
 */
package app.telemetry;


import android.content.DialogInterface;

import bbab.daemon.DialogClickListener;

public class DialogClickClosure extends BaseTask {
    public DialogClickClosure(Object[] args) {
        super(args);
    }

    // Runs the listener's click body on behalf of the click aspect.
    @Override
    public Object run(Object[] args) {
        DialogClickListener listener = (DialogClickListener)this.state[0];
        DialogInterface dialog = (DialogInterface)this.state[1];
        // The join point sits in slot 3, after the boxed value in slot 2, unlike the three-slot
        // view closures.
        JoinPoint2 joinPoint = (JoinPoint2)this.state[3];
        DialogClickListener.onDisableConfirmed(listener, dialog, ValueConverter.unbox(this.state[2]), joinPoint);
        return null;
    }
}
