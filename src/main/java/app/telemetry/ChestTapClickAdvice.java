/*
 * Closure that unpacks its BaseTask state (listener, View, join point, in that order), calls
 * CloseButtonListener.handleClick with them, and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity.CloseButtonListener;

public class ChestTapClickAdvice extends BaseTask {

    @Override
    public Object run(Object[] args) {
        CloseButtonListener.handleClick((CloseButtonListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);

        return null;
    }

    public ChestTapClickAdvice(Object[] args) {
        super(args);
    }
}
