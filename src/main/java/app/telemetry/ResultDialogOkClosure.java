/*
 * Runs a held click on LotteryResultDialog's TextActionClickListener, passing the listener, view
 * and join point from state slots 0, 1 and 2 to handleClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.lottery.LotteryResultDialog.TextActionClickListener;

public  class ResultDialogOkClosure extends BaseTask {
    public ResultDialogOkClosure(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] object) {
        Object[] state = this.state;
        TextActionClickListener listener = (TextActionClickListener) state[0];
        View view = (View)state[1];
        TextActionClickListener.handleClick(listener, view, (JoinPoint2)state[2]);
        return null;
    }
}
