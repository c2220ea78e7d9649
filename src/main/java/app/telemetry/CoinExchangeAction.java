/*
 * Replays a store-more click: run hands the listener, the View and the JoinPoint2 from state[0],
 * state[1] and state[2] to the static onClickAdvice, and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.widget.MainCoinExchangeLayout;

public class CoinExchangeAction extends BaseTask {
    public CoinExchangeAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts must match how the state array was filled, or a ClassCastException is thrown.
        MainCoinExchangeLayout.StoreMoreClickListener.onClickAdvice((MainCoinExchangeLayout.StoreMoreClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
        return null;
    }
}
