package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.dw.ui.RightClickListener;

public class DrinkWaterRecordActivityRightClickAction extends AroundClosure {

    public DrinkWaterRecordActivityRightClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        RightClickListener.onClickAdvice((RightClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
