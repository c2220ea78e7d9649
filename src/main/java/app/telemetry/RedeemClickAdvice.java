/*
 * Closure that takes the listener, view and join point from its state array and runs
 * SubmitClickListener.onSubmitClicked, always returning null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.fragtask.ui.SubmitClickListener;

public class RedeemClickAdvice extends BaseTask {
    public RedeemClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object result;
        SubmitClickListener.onSubmitClicked((SubmitClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        result = null;

        return result;

    }
}
