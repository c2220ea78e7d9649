package app.telemetry;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.heart.ui.HeartDetectActivity.BackButtonListener;

public class HeartDetectAction extends AroundClosure {
    public HeartDetectAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BackButtonListener.handleClick((BackButtonListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
