package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.fuli.widget.SerialCheckInAndLuckyView.CoinClickListener;

public class SerialCheckInLuckyClosure extends BaseTask {
    public SerialCheckInLuckyClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        CoinClickListener.onClickAdvice((CoinClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
