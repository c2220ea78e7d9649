package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.widget.MainCoinExchangeLayout.Companion.StoreMoreClickListener;

public class CoinExchangeAction extends BaseTask {
    public CoinExchangeAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((StoreMoreClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
