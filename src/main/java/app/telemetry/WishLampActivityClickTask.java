/*
 * AspectJ around-advice closure for the wish-lamp activity's click listener. When run, it unpacks
 * the stored listener, clicked view and join point and invokes the listener's original click body,
 * returning null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.wish.ui.WishLampActivity2.ViewClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WishLampActivityClickTask extends AroundClosure {
    
    @Override
    public Object run(Object[] passedArgs) {
        Object[] state = this.state;
        // The stored state must hold the listener, view and join point at positions 0, 1 and 2, or
        // the casts fail.
        ViewClickListener.onClick_aroundBody0((ViewClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
    
    public WishLampActivityClickTask(Object[] args) {
        super(args);
    }
}
