package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CoinExchangeClickClosure extends AroundClosure {
    public CoinExchangeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        JoinPoint j = (JoinPoint) this.state[2];
        CoinExchangeClickListener.dispatchClick((CoinExchangeClickListener) this.state[0], (View) this.state[1], (JoinPoint) j);
        return null;
    }
}
