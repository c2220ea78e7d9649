package app.telemetry;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.heart.ui.HeartHistoryActivity.BackClickListener;

public class HeartHistoryAction extends AroundClosure {
    public HeartHistoryAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        BackClickListener.finishActivity((BackClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
