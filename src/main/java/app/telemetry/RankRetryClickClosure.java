/*
 * Deferred click call for RankRetryClickListener: run unpacks the listener, the clicked View and
 * an AspectJ JoinPoint from state slots 0 to 2 and passes them to handleClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.norbefen.money.cn.health.ui.RankRetryClickListener;

public class RankRetryClickClosure extends BaseTask {
    public RankRetryClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        RankRetryClickListener.handleClick((RankRetryClickListener) paramValues[0], (View)paramValues[1],(JoinPoint) paramValues[2]);
        return null;
    }
}
