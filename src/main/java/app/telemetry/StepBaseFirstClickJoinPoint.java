package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.main.widget.StepTargetClickListener;

public class StepBaseFirstClickJoinPoint extends AroundClosure {
    public StepBaseFirstClickJoinPoint(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        StepTargetClickListener listener = (StepTargetClickListener) this.state[0];
        StepTargetClickListener.onClickBody(listener, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
