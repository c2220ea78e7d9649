/*
 * Defers SerialLayout's ruler-click handling until run() is called, passing along the listener,
 * the clicked view and the join point.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.fuli.widget.SerialLayout.RulerClickListener;

public class RulerClickClosure extends BaseTask {
    public RulerClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slot 0 must hold the listener, slot 1 the view and slot 2 a JoinPoint2.
        RulerClickListener.handleRulerClick((RulerClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
