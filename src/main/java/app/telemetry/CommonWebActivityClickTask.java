/*
 * Replays a captured click through the static handleClick of the common web activity's click
 * listener.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.web.view.CommonWebActivity$ClickListener;

public class CommonWebActivityClickTask extends BaseTask {

    public CommonWebActivityClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The listener, the View and the JoinPoint2 come from state
        // slots 0, 1 and 2.
        CommonWebActivity$ClickListener.handleClick((CommonWebActivity$ClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
