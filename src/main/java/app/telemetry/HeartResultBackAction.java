package app.telemetry;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.heart.ui.HeartResultActivity.BackClickListener;

public class HeartResultBackAction extends AroundClosure {
    public HeartResultBackAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BackClickListener.handleBackClick((BackClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
