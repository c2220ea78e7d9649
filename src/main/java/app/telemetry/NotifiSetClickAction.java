package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.me.ui.NotifiSetActivity;

/** The woven body of NotifiSetActivity.onClick, kept for the click advice. */
public class NotifiSetClickAction extends BaseTask {

    public NotifiSetClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] po) {
        NotifiSetActivity.onClickBody((NotifiSetActivity) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
