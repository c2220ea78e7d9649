/*
 * Replays a held click on LotteryResultDialog's LayoutActionClickListener: run ignores its
 * argument, passes the listener, view and join point in state slots 0 to 2 to handleClick, and
 * returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.lottery.LotteryResultDialog.LayoutActionClickListener;

public  class ResultDialogCloseClosure extends BaseTask {
    public ResultDialogCloseClosure(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] object) {
        Object[] state = this.state;
        LayoutActionClickListener listener = (LayoutActionClickListener) state[0];
        View view = (View)state[1];
        LayoutActionClickListener.handleClick(listener, view, (JoinPoint2)state[2]);
        return null;
    }
}
