/*
 * An AspectJ AroundClosure that captures a share-click listener, View and JoinPoint, then replays
 * the click through ShareClickListener.invokeCallback when the around advice proceeds.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.report.weekly.ui.WeeklyReportActivity.ShareClickListener;

public class ShareClickAction extends AroundClosure {
    public ShareClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The values come from the captured state array, not from run's args, so they are those
        // fixed when the closure was built.
        ShareClickListener.invokeCallback((ShareClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
