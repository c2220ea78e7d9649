package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.widget.CoinGroupLayout$RandomHideCoinClickListener;

public class CoinGroupLayoutRandomHideCoinTask extends AroundClosure {

    public CoinGroupLayoutRandomHideCoinTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CoinGroupLayout$RandomHideCoinClickListener.handleClick((CoinGroupLayout$RandomHideCoinClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
