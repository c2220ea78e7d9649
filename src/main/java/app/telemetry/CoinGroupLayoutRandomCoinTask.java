package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.widget.CoinGroupLayout$RandomCoinClickListener;

public class CoinGroupLayoutRandomCoinTask extends AroundClosure {

    public CoinGroupLayoutRandomCoinTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CoinGroupLayout$RandomCoinClickListener.handleClick((CoinGroupLayout$RandomCoinClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
