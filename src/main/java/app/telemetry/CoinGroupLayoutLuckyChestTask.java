package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.widget.CoinGroupLayout$LuckyChestClickListener;

public class CoinGroupLayoutLuckyChestTask extends AroundClosure {

    public CoinGroupLayoutLuckyChestTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CoinGroupLayout$LuckyChestClickListener.handleClick((CoinGroupLayout$LuckyChestClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
