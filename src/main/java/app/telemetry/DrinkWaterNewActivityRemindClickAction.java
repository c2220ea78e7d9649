package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.dw.ui.DrinkWaterNewActivityRemindHandler;

public class DrinkWaterNewActivityRemindClickAction extends BaseTask {

    public DrinkWaterNewActivityRemindClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        DrinkWaterNewActivityRemindHandler.onClickAdvice((DrinkWaterNewActivityRemindHandler) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
