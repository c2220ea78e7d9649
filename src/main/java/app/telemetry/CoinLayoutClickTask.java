/*
 * Task that unpacks its state array and forwards the Coin1ClickListener, View and JoinPoint2 to
 * that listener's static onClick_aroundBody1.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.widget.RangeDetailCoinLayout;

public class CoinLayoutClickTask extends BaseTask {

    public CoinLayoutClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object cal = state[0];
        // The casts need state[0..2] in the order listener, view, join point. The args parameter
        // is unused.
        RangeDetailCoinLayout.Coin1ClickListener.onClick_aroundBody1((RangeDetailCoinLayout.Coin1ClickListener) cal, (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
