/*
 * AspectJ around-advice closure for the item adapter's click listener. When run, it unpacks the
 * stored listener, clicked view and join point and invokes the original click body, returning
 * null.
 */
package app.telemetry;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WishLampItemClickTask extends AroundClosure {
    
    @Override
    public Object run(Object[] passedArgs) {
        Object[] state = this.state;
        WishLampItemAdapter.ItemViewHolder.ItemClickListener.onClick_aroundBody0(
                (WishLampItemAdapter.ItemViewHolder.ItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
    
    public WishLampItemClickTask(Object[] args) {
        super(args);
    }
}
