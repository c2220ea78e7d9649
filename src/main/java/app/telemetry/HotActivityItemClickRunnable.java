/*
 * Calls ItemClickListener.handleClick with the state array's entries cast to listener, view and
 * join point; the args parameter is not used and null is returned.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.main.ui.ItemClickListener;

public class HotActivityItemClickRunnable extends BaseTask {
    public HotActivityItemClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        ItemClickListener.handleClick((ItemClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
