/*
 * Replays a fragment-task click: run ignores its argument and passes stored listener, view and
 * join point to TaskClickListener.handleClick.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.scene.ui.fragtask.TaskClickListener;

public class FragTaskDialogSetClosure extends BaseTask {
    public FragTaskDialogSetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        TaskClickListener.handleClick((TaskClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
