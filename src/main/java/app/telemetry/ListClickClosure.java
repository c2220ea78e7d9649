/*
 * Deferred click call for ListClickListener: run casts state slots 0 to 2 to the listener, the
 * clicked View and an AspectJ JoinPoint, and calls the static handleClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.norbefen.money.cn.health.ui.ListClickListener;

public class ListClickClosure extends BaseTask {
    public ListClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        ListClickListener.handleClick((ListClickListener) paramValues[0], (View)paramValues[1],(JoinPoint) paramValues[2]);
        return null;
    }
}
