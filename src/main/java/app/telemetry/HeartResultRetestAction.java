package app.telemetry;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.heart.ui.HeartResultActivity.RetestClickListener;

public class HeartResultRetestAction extends AroundClosure {
    public HeartResultRetestAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        RetestClickListener.handleRetestClick((RetestClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
