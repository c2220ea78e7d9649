package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.dw.ui.LeftClickListener;

public class DrinkWaterRecordActivityLeftClickAction extends AroundClosure {

    public DrinkWaterRecordActivityLeftClickAction(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        LeftClickListener.onClickAdvice((LeftClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
