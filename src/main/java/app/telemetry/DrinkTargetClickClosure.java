package app.telemetry;


import android.view.View;


public class DrinkTargetClickClosure extends BaseTask {
    public DrinkTargetClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        ((View.OnClickListener) paramValues[0]).onClick((View) paramValues[1]);
        return null;
    }
}
