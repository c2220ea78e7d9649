/*
 * Deferred click call for HeartHistoryClickListener: run casts state slots 0 to 2 to the listener,
 * the View and the JoinPoint2, calls handleClick and returns null.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.health.ui.HeartHistoryClickListener;

public class HeartHistoryClickClosure extends BaseTask {
    public HeartHistoryClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        HeartHistoryClickListener.handleClick((HeartHistoryClickListener) paramValues[0], (View)paramValues[1],(JoinPoint2) paramValues[2]);
        return null;
    }
}
