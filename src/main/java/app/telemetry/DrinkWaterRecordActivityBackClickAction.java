package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.dw.ui.BackClickListener;

public class DrinkWaterRecordActivityBackClickAction extends AroundClosure {

    public DrinkWaterRecordActivityBackClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        BackClickListener.onClickAdvice((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
