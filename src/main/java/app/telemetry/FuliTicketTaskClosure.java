/*
 * Defers FuliTicketTaskView's task-click body until run() is called, passing along the listener,
 * the clicked view and the join point from the state slots.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.fuli.ui.FuliTicketTaskView$TaskClickListener;

public class FuliTicketTaskClosure extends BaseTask {
    public FuliTicketTaskClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slot 0 must hold the listener, slot 1 the view and slot 2 a JoinPoint2.
        FuliTicketTaskView$TaskClickListener.onClickAroundBody((FuliTicketTaskView$TaskClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
