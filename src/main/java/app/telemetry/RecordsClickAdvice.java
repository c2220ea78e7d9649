/*
 * Closure that takes the activity, view and join point from its state array and runs
 * FragTaskRecordsActivity.onClick_aroundBody0 with them, always returning null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.fragtask.ui.FragTaskRecordsActivity;

public class RecordsClickAdvice extends BaseTask {
    public RecordsClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object result;
        FragTaskRecordsActivity.onClick_aroundBody0((FragTaskRecordsActivity) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        result = null;

        return result;

    }
}
