/*
 * Keeps the array that ClaimClickListener.onClick built and, when run, passes its three slots
 * (listener, view, join point) to performClaim.
 */
package app.telemetry;

import android.view.View;

public class ClaimClickClosure extends BaseTask {
    public ClaimClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        ClaimClickListener.performClaim((ClaimClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
