/*
 * Wraps a SourceClickListener click as a BaseTask; run ignores its argument and passes this.state
 * slots 0–2 (listener, View, JoinPoint2) to handleClick.
 */
package app.telemetry;



import android.view.View;

import com.norbefen.money.cn.heart.ui.SourceClickListener;

public class HeartGuideDialogSourceAction extends BaseTask {
    public HeartGuideDialogSourceAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        SourceClickListener.handleClick((SourceClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
