/*
 * Closure that takes the listener, view and join point from its state array and runs
 * ConfirmClickListener.invokeConfirm with them, always returning null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.fragtask.ui.FragTaskRedeemDialog.ConfirmClickListener;

public class RedeemDialogClickAdvice extends BaseTask {
    public RedeemDialogClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object result;
        ConfirmClickListener.invokeConfirm((ConfirmClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        result = null;

        return result;

    }
}
