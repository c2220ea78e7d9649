package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.rain.ui.GiftRainStartActivity;

public class RainStartClickClosure extends BaseTask {
    public RainStartClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object first = this.state[0];
        Object[] next = this.state;
        GiftRainStartActivity.CountClickListener.handleClick((GiftRainStartActivity.CountClickListener)first, (View) next[1], (JoinPoint2)next[2]);
        return null;
    }
}
