package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.health.ui.BackClickListener;

public class BackClickClosure extends BaseTask {
    public BackClickClosure(Object[] paramOfParentJoinPoint) {
        super(paramOfParentJoinPoint);
    }

    @Override
    public Object run(Object[] envContext) {
        Object[] paramValues = this.state;
        BackClickListener.handleClick((BackClickListener) paramValues[0], (View)paramValues[1],(JoinPoint2) paramValues[2]);
        return null;
    }
}
