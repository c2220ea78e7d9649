/*
 * When run, forwards the stored handler, View and JoinPoint2 to
 * DrinkWaterActivityRecordHandler.onClickAdvice and returns null.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.dw.ui.DrinkWaterActivityRecordHandler;

public class DrinkWaterActivityRecordClickAction extends BaseTask {

    public DrinkWaterActivityRecordClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        // Arguments come from this.state; params is ignored, and elements 0 to 2 are cast in
        // order.
        Object[] state = this.state;
        DrinkWaterActivityRecordHandler.onClickAdvice((DrinkWaterActivityRecordHandler) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
