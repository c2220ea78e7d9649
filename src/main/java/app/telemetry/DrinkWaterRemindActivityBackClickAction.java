/*
 * When run, forwards the stored handler, View and JoinPoint2 to
 * DrinkWaterRemindActivityBackHandler.onClickAdvice and returns null.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.dw.ui.DrinkWaterRemindActivityBackHandler;

public class DrinkWaterRemindActivityBackClickAction extends BaseTask {

    public DrinkWaterRemindActivityBackClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        // Uses this.state, not the params argument; the array needs three elements of the cast
        // types.
        Object[] state = this.state;
        DrinkWaterRemindActivityBackHandler.onClickAdvice((DrinkWaterRemindActivityBackHandler) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
