/*
 * Deferred click call for RankInfoClickListener: run reads the listener, the View and an AspectJ
 * JoinPoint from state slots 0 to 2, calls handleClick and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.norbefen.money.cn.health.ui.RankInfoClickListener;

public class RankInfoClickClosure extends BaseTask {
    public RankInfoClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        RankInfoClickListener.handleClick((RankInfoClickListener) paramValues[0], (View)paramValues[1],(JoinPoint) paramValues[2]);
        return null;
    }
}
