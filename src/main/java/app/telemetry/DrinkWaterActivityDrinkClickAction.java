/*
 * When run, forwards the stored handler, clicked View and JoinPoint2 to
 * DrinkWaterActivityDrinkHandler.onClickAdvice.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.dw.ui.DrinkWaterActivityDrinkHandler;

public class DrinkWaterActivityDrinkClickAction extends BaseTask {

    public DrinkWaterActivityDrinkClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        // Uses this.state, not params; state must hold at least three elements of the cast types.
        Object[] state = this.state;
        DrinkWaterActivityDrinkHandler.onClickAdvice((DrinkWaterActivityDrinkHandler) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
