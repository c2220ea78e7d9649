/*
 * Unpacks BaseTask's state into listener, view and join point for
 * MainPanelClickListener.handleClick; the args passed to run are not read.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.MainPanelClickListener;

public class MainPanelClickRunnable extends BaseTask {
    public MainPanelClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        MainPanelClickListener.handleClick((MainPanelClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
