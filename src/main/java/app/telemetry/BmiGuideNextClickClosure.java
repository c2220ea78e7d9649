package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.health.ui.guide.NextClickListener;

public class BmiGuideNextClickClosure extends AroundClosure {
    public BmiGuideNextClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        NextClickListener.handleClick((NextClickListener) paramValues[0], (View)paramValues[1],(JoinPoint) paramValues[2]);
        return null;
    }
}
