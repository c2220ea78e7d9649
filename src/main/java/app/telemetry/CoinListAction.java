package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.report.weekly.ui.widget.WeeklyCoinListLayout.WeeklyCoinListLayoutClickListener;

public class CoinListAction extends BaseTask {
    public CoinListAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WeeklyCoinListLayoutClickListener.invokeCallback((WeeklyCoinListLayoutClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
