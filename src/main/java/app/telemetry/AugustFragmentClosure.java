/*
 * Defers FuliFragmentAugust's strategy-click handling until run() is called, passing along the
 * fragment, the clicked view and the join point.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.fuli.ui.FuliFragmentAugust;

public class AugustFragmentClosure extends BaseTask {
    public AugustFragmentClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slot 0 must hold the fragment, slot 1 the view and slot 2 a JoinPoint2.
        FuliFragmentAugust.handleStrategyClick((FuliFragmentAugust) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
