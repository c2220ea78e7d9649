package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.health.ui.WorkoutTargetClickListener;

public class WorkoutTargetClickClosure extends BaseTask {
    public WorkoutTargetClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        WorkoutTargetClickListener.handleClick((WorkoutTargetClickListener) paramValues[0], (View)paramValues[1],(JoinPoint) paramValues[2]);
        return null;
    }
}
