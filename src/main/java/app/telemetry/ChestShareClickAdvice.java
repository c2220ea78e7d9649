/*
 * Closure that unpacks its BaseTask state (listener, View, join point, in that order), calls
 * ChestOpenListener.handleClick with them, and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity.ChestOpenListener;

public class ChestShareClickAdvice extends BaseTask {

    @Override
    public Object run(Object[] args) {
        ChestOpenListener.handleClick((ChestOpenListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);

        return null;
    }

    public ChestShareClickAdvice(Object[] args) {
        super(args);
    }
}
