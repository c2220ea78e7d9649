package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.dw.ui.DrinkWaterNewActivityRecordHandler;

public class DrinkWaterNewActivityRecordClickAction extends BaseTask {

    public DrinkWaterNewActivityRecordClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        DrinkWaterNewActivityRecordHandler.onClickAdvice((DrinkWaterNewActivityRecordHandler) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
