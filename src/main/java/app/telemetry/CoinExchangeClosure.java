package app.telemetry;

import android.view.View;


public class CoinExchangeClosure extends BaseTask {
    public CoinExchangeClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
