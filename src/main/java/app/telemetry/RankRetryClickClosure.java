package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;


public class RankRetryClickClosure extends BaseTask {
    public RankRetryClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        ((View.OnClickListener) paramValues[0]).onClick((View) paramValues[1]);
        return null;
    }
}
