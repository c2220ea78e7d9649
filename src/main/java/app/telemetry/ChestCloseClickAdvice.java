/*
 * Closure that unpacks its BaseTask state (listener, View, join point, in that order), calls
 * GuideSkipListener.handleClick with them, and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity.GuideSkipListener;

public class ChestCloseClickAdvice extends BaseTask {

    @Override
    public Object run(Object[] args) {
        GuideSkipListener.handleClick((GuideSkipListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);

        return null;
    }

    public ChestCloseClickAdvice(Object[] args) {
        super(args);
    }
}
