/*
 * Defers a coin-item click and replays it by calling onClick on the stored listener with the
 * stored View.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.report.weekly.ui.widget.WeeklyCoinItemLayout.WeeklyCoinItemLayoutClickListener;

public class CoinItemAction extends BaseTask {
    public CoinItemAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Only slots 0 and 1 are read. No join point is passed on here, unlike the callback-style
        // actions.
        Object[] state = this.state;
        ((WeeklyCoinItemLayoutClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
