/*
 * When run, passes the stored handler, View and JoinPoint2 to
 * DrinkWaterActivityBackHandler.onClickAdvice.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.dw.ui.DrinkWaterActivityBackHandler;

public class DrinkWaterActivityBackClickAction extends BaseTask {

    public DrinkWaterActivityBackClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        // Reads this.state and ignores the params argument; elements 0 to 2 must have the cast
        // types, or a ClassCastException is thrown.
        Object[] state = this.state;
        DrinkWaterActivityBackHandler.onClickAdvice((DrinkWaterActivityBackHandler) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
