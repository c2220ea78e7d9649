/*
 * Defers one call: when run, it passes the listener, View and JoinPoint2 held in state slots 0, 1
 * and 2 to TestActivity$H5ScanListener.openScanner.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.debug.TestActivity$H5ScanListener;

public class ActivityViewAction extends BaseTask {

    public ActivityViewAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // The values are read from the state field filled through the constructor, not from the
        // run parameter, and the casts throw ClassCastException if the slots are out of order.
        TestActivity$H5ScanListener.openScanner((TestActivity$H5ScanListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
