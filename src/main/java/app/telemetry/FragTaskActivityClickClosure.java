/*
 * Closure for a FragTaskActivity click: run passes the stored activity, view and join point, in
 * that order, to onClick_aroundBody0 and returns null.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.fragtask.ui.FragTaskActivity;

public class FragTaskActivityClickClosure extends BaseTask {
    public FragTaskActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        FragTaskActivity.onClick_aroundBody0((FragTaskActivity) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
