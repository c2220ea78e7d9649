package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class CoinExchangeClickAdvice extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        CoinExchangeClickListener.handleClick((CoinExchangeClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);

        return null;
    }

    public CoinExchangeClickAdvice(Object[] args) {
        super(args);
    }
}
