/*
 * Wraps a HeartResultActivity history click as a BaseTask; run ignores its argument and passes
 * this.state slots 0–2 to HistoryClickListener.handleHistoryClick.
 */
package app.telemetry;



import android.view.View;

import com.norbefen.money.cn.heart.ui.HeartResultActivity.HistoryClickListener;

public class HeartResultHistoryAction extends BaseTask {
    public HeartResultHistoryAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        HistoryClickListener.handleHistoryClick((HistoryClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
