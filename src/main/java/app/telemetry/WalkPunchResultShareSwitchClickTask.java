/*
 * AspectJ around closure whose run executes the captured share switch click of the result share
 * screen through its listener's static handleClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.WalkPunchResultShareActivity$ShareSwitchClickListener;

public class WalkPunchResultShareSwitchClickTask extends AroundClosure {

    public WalkPunchResultShareSwitchClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State slots 0 to 2 hold the listener, the clicked View and the JoinPoint. The args
        // parameter is ignored.
        WalkPunchResultShareActivity$ShareSwitchClickListener.handleClick((WalkPunchResultShareActivity$ShareSwitchClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
