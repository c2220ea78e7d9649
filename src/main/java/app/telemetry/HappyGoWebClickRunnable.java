/*
 * Passes the state array's three entries, cast to listener, view and join point, to
 * BackClickListener.handleClick and always returns null after it completes.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.main.ui.BackClickListener;

public class HappyGoWebClickRunnable extends BaseTask {
    public HappyGoWebClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        BackClickListener.handleClick((BackClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
