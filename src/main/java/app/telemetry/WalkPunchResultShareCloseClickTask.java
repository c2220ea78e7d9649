/*
 * AspectJ around closure whose run executes the captured close click of the result share screen
 * through its listener's static handleClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.WalkPunchResultShareActivity$CloseClickListener;

public class WalkPunchResultShareCloseClickTask extends AroundClosure {

    public WalkPunchResultShareCloseClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State slots 0 to 2 hold the listener, the clicked View and the JoinPoint. The args
        // parameter is ignored.
        WalkPunchResultShareActivity$CloseClickListener.handleClick((WalkPunchResultShareActivity$CloseClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
