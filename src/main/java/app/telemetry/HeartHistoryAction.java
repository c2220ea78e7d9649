/*
 * Wraps a HeartHistoryActivity back click as a BaseTask; run ignores its argument and passes
 * this.state slots 0–2 to BackClickListener.finishActivity.
 */
package app.telemetry;



import android.view.View;

import com.norbefen.money.cn.heart.ui.HeartHistoryActivity.BackClickListener;

public class HeartHistoryAction extends BaseTask {
    public HeartHistoryAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BackClickListener.finishActivity((BackClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
