/*
 * Replays a captured back button click through the version 2 web activity's static back handler.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.web.view.CommonWebV2Activity$BackClickListener;

public class CommonWebV2BackClickTask extends BaseTask {

    public CommonWebV2BackClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The listener, the View and the JoinPoint2 come from state
        // slots 0, 1 and 2.
        CommonWebV2Activity$BackClickListener.handleClick((CommonWebV2Activity$BackClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
