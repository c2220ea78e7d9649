/*
 * AspectJ around closure: its run calls EzItemViewHolder$1.handleItemClick with the holder
 * callback, View and JoinPoint stored in state slots 0, 1 and 2.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ViewAction extends AroundClosure {

    public ViewAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        EzItemViewHolder$1.handleItemClick((EzItemViewHolder$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
