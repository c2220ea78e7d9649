/*
 * Wraps a HeartDetectActivity back-button click as a BaseTask; run ignores its argument and passes
 * this.state slots 0–2 to BackButtonListener.handleClick.
 */
package app.telemetry;



import android.view.View;

import com.norbefen.money.cn.heart.ui.HeartDetectActivity.BackButtonListener;

public class HeartDetectAction extends BaseTask {
    public HeartDetectAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BackButtonListener.handleClick((BackButtonListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
