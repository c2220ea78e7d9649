/*
 * Forwards the stored array's three entries, cast in order to listener, view and join point, to
 * MainTileClickListener.handleClick and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.MainTileClickListener;

public class MainTileClickRunnable extends BaseTask {
    public MainTileClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        MainTileClickListener.handleClick((MainTileClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
