/*
 * When run, passes the stored listener, View and JoinPoint2 to LeftClickListener.onClickAdvice.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.dw.ui.LeftClickListener;

public class DrinkWaterRecordActivityLeftClickAction extends BaseTask {

    public DrinkWaterRecordActivityLeftClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        // Reads this.state and ignores params; elements 0 to 2 must match the casts.
        Object[] state = this.state;
        LeftClickListener.onClickAdvice((LeftClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
