/*
 * Closure that unpacks its BaseTask state (listener, View, join point, in that order), calls
 * ResultHomeListener.handleClick with them, and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity.ResultHomeListener;

public class ChestRewardClickAdvice extends BaseTask {

    @Override
    public Object run(Object[] args) {
        ResultHomeListener.handleClick((ResultHomeListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);

        return null;
    }

    public ChestRewardClickAdvice(Object[] args) {
        super(args);
    }
}
