/*
 * AspectJ around closure whose run executes the captured share switch click of the share screen
 * through its listener's static handler.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.WalkPunchShareActivity$ShareSwitchClickListener;

public class WalkPunchShareSwitchClickTask extends AroundClosure {

    public WalkPunchShareSwitchClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State slots 0 to 2 hold the listener, the clicked View and the JoinPoint. The args
        // parameter is ignored.
        WalkPunchShareActivity$ShareSwitchClickListener.onShareSwitchClicked((WalkPunchShareActivity$ShareSwitchClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
