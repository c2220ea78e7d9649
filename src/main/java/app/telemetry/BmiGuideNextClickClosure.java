package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.health.ui.guide.NextClickListener;

public class BmiGuideNextClickClosure extends BaseTask {
    public BmiGuideNextClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        NextClickListener.handleClick((NextClickListener) paramValues[0], (View)paramValues[1],(JoinPoint2) paramValues[2]);
        return null;
    }
}
