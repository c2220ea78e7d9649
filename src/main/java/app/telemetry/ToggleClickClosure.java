/*
 * AspectJ around closure for ToggleClickListener: run casts state slots 0 to 2 to the listener,
 * the clicked View and the JoinPoint, calls the static handleClick, and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.health.ui.ToggleClickListener;

public class ToggleClickClosure extends AroundClosure {
    public ToggleClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        ToggleClickListener.handleClick((ToggleClickListener) paramValues[0], (View)paramValues[1],(JoinPoint) paramValues[2]);
        return null;
    }
}
