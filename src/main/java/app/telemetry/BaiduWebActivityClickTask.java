/*
 * Replays a captured click through the static handleClick of the web activity's click listener.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.web.view.BaiduWebActivity$ClickListener;

public class BaiduWebActivityClickTask extends BaseTask {

    public BaiduWebActivityClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. State slots 0 to 2 must hold the listener, the View and
        // the JoinPoint2, or a cast throws.
        BaiduWebActivity$ClickListener.handleClick((BaiduWebActivity$ClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
