/*
 * Defers a coin-list click and later calls the stored listener's onClick directly with the stored
 * View.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.report.weekly.ui.widget.WeeklyCoinListLayout.WeeklyCoinListLayoutClickListener;

public class CoinListAction extends BaseTask {
    public CoinListAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be the list listener and slot 1 the View. Any other slot contents are
        // ignored.
        Object[] state = this.state;
        ((WeeklyCoinListLayoutClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
