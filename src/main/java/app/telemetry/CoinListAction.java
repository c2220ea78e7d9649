package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.report.weekly.ui.widget.WeeklyCoinListLayout.WeeklyCoinListLayoutClickListener;

public class CoinListAction extends AroundClosure {
    public CoinListAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WeeklyCoinListLayoutClickListener.invokeCallback((WeeklyCoinListLayoutClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
