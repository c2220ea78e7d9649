/*
 * Wraps a HeartResultActivity retest click as a BaseTask; run ignores its argument and passes
 * this.state slots 0–2 to RetestClickListener.handleRetestClick.
 */
package app.telemetry;



import android.view.View;

import com.norbefen.money.cn.heart.ui.HeartResultActivity.RetestClickListener;

public class HeartResultRetestAction extends BaseTask {
    public HeartResultRetestAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        RetestClickListener.handleRetestClick((RetestClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
