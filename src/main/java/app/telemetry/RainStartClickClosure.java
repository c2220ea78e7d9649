/*
 * Replays a click by calling GiftRainStartActivity.CountClickListener.onClick with state[1] as the
 * view; no join point is forwarded.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.rain.ui.GiftRainStartActivity;

public class RainStartClickClosure extends BaseTask {
    public RainStartClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object first = this.state[0];
        Object[] next = this.state;
        ((GiftRainStartActivity.CountClickListener) first).onClick((View) next[1]);
        return null;
    }
}
