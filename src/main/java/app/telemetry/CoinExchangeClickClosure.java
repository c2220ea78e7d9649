/*
 * Closure passed to ClickAspect by CoinExchangeClickListener.onClick. run takes the listener, view
 * and join point from slots 0, 1 and 2 and calls dispatchClick with them.
 */
package app.telemetry;

import android.view.View;

public class CoinExchangeClickClosure extends BaseTask {
    public CoinExchangeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        JoinPoint2 j = (JoinPoint2) this.state[2];
        CoinExchangeClickListener.dispatchClick((CoinExchangeClickListener) this.state[0], (View) this.state[1], (JoinPoint2) j);
        return null;
    }
}
