/*
 * Closure that takes the listener, view and join point from its state array and runs
 * BackClickListener.onBackClicked, always returning null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.fragtask.ui.BackClickListener;

public class RedeemOtherClickAdvice extends BaseTask {
    public RedeemOtherClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object result;
        BackClickListener.onBackClicked((BackClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        result = null;

        return result;

    }
}
