package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.widget.CoinGroupLayout$LuckyChestClickListener;

public class CoinGroupLayoutLuckyChestTask extends BaseTask {

    public CoinGroupLayoutLuckyChestTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CoinGroupLayout$LuckyChestClickListener.handleClick((CoinGroupLayout$LuckyChestClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
