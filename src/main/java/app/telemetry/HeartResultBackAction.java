/*
 * Wraps a HeartResultActivity back click as a BaseTask; run ignores its argument and passes
 * this.state slots 0–2 to BackClickListener.handleBackClick.
 */
package app.telemetry;



import android.view.View;

import com.norbefen.money.cn.heart.ui.HeartResultActivity.BackClickListener;

public class HeartResultBackAction extends BaseTask {
    public HeartResultBackAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BackClickListener.handleBackClick((BackClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
