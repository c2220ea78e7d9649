/*
 * Closure that unpacks its BaseTask state (listener, View, join point) and calls
 * CoinExchangeClickListener.handleClick with them, returning null.
 */
package app.telemetry;

import android.view.View;

public class CoinExchangeClickAdvice extends BaseTask {

    @Override
    public Object run(Object[] args) {
        CoinExchangeClickListener.handleClick((CoinExchangeClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);

        return null;
    }

    public CoinExchangeClickAdvice(Object[] args) {
        super(args);
    }
}
