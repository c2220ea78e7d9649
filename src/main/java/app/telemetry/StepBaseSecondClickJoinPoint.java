package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.main.widget.ShareClickListener;

public class StepBaseSecondClickJoinPoint extends AroundClosure {
    public StepBaseSecondClickJoinPoint(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        ShareClickListener listener = (ShareClickListener) this.state[0];
        ShareClickListener.onClickBody(listener, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
