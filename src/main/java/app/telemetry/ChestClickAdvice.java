/*
 * Closure run by the click advice: it unpacks the state array held by BaseTask (listener, clicked
 * View, join point, in that order), calls ChestClickListener.handleChestClick, and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity;

public class ChestClickAdvice extends BaseTask {

    @Override
    public Object run(Object[] args) {
        OpenLuckyChestActivity.ChestClickListener.handleChestClick((OpenLuckyChestActivity.ChestClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);

        return null;
    }

    public ChestClickAdvice(Object[] args) {
        super(args);
    }
}
