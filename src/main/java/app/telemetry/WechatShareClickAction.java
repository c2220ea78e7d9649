/*
 * An AspectJ AroundClosure that keeps the WeChat-share listener, its View and the JoinPoint, so
 * that proceeding with the advice calls WechatShareClickListener.invokeCallback.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.report.weekly.ui.WeeklyReportActivity.WechatShareClickListener;

public class WechatShareClickAction extends AroundClosure {
    public WechatShareClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run's args are ignored. A wrong type in any of the first three state slots fails with
        // ClassCastException here.
        WechatShareClickListener.invokeCallback((WechatShareClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
