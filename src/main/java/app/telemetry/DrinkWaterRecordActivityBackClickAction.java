/*
 * When run, passes the stored listener, View and JoinPoint2 to BackClickListener.onClickAdvice.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.dw.ui.BackClickListener;

public class DrinkWaterRecordActivityBackClickAction extends BaseTask {

    public DrinkWaterRecordActivityBackClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        // Reads this.state and ignores params; elements 0 to 2 must match the casts.
        Object[] state = this.state;
        BackClickListener.onClickAdvice((BackClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
