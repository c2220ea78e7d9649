/*
 * Deferred click call for a TrainingListHeaderView$1 instance: run reads the target, the clicked
 * View and the JoinPoint2 from state slots 0 to 2 and passes them to onClick_aroundBody0.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.training.ui.widget.TrainingListHeaderView$1;

public class BackClickClosure extends BaseTask {
    public BackClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        TrainingListHeaderView$1.onClick_aroundBody0((TrainingListHeaderView$1) paramValues[0], (View)paramValues[1],(JoinPoint2) paramValues[2]);
        return null;
    }
}
