package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.fuli.widget.SerialCheckInAndLuckyView.CoinClickListener;

public class SerialCheckInLuckyClosure extends AroundClosure {
    public SerialCheckInLuckyClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        CoinClickListener.onClickAdvice((CoinClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
