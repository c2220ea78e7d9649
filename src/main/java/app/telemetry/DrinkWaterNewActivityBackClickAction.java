package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.dw.ui.DrinkWaterNewActivityBackHandler;

public class DrinkWaterNewActivityBackClickAction extends BaseTask {

    public DrinkWaterNewActivityBackClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        DrinkWaterNewActivityBackHandler.onClickAdvice((DrinkWaterNewActivityBackHandler) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
