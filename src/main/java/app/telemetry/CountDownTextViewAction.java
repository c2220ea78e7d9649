/*
 * Wraps a CountDownTextView click as a BaseTask; run ignores its argument and passes this.state
 * slots 0–2 (view, clicked View, JoinPoint2) to onClickBody.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.heart.ui.CountDownTextView;

public class CountDownTextViewAction extends BaseTask {
    public CountDownTextViewAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        CountDownTextView.onClickBody((CountDownTextView) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
