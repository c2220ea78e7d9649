/*
 * Deferred click task: run ignores its own argument and passes the listener, view and join point
 * held in state to FuliTaskViewHolder$1.handleClick.
 */
package app.telemetry;


import android.view.View;

public class ItemClickClosure extends BaseTask {
    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FuliTaskViewHolder$1.handleClick((FuliTaskViewHolder$1) state[0], ((View) state[1]),  ((JoinPoint2) state[2]));
        return null;
    }
}
