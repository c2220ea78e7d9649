/*
 * AspectJ around closure: its run forwards the DrinkRecordViewHolder$1 instance, View and
 * JoinPoint stored in state slots 0, 1 and 2 to handleItemClick, ignoring the run argument.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ViewActionTask2 extends AroundClosure {

    public ViewActionTask2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        DrinkRecordViewHolder$1.handleItemClick((DrinkRecordViewHolder$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
