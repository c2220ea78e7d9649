/*
 * AspectJ around closure for WorkoutClickListener: run reads the listener, the clicked View and
 * the JoinPoint from state slots 0 to 2, calls handleClick, and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.health.ui.WorkoutClickListener;

public class WorkoutClickClosure extends AroundClosure {
    public WorkoutClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        WorkoutClickListener.handleClick((WorkoutClickListener) paramValues[0], (View)paramValues[1],(JoinPoint) paramValues[2]);
        return null;
    }
}
