/*
 * Around-advice closure for a click handler: run takes the handler object, the clicked View and
 * the join point from the saved state, in that order, and calls onClick_aroundBody2 with them,
 * returning null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.training.ui.widget.TrainingListHeaderView$2;

public class BodyRecordClickClosure extends BaseTask {
    public BodyRecordClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        TrainingListHeaderView$2.onClick_aroundBody2((TrainingListHeaderView$2) paramValues[0], (View)paramValues[1],(JoinPoint2) paramValues[2]);
        return null;
    }
}
