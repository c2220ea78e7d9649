/*
 * Calls MainBannerClickListener.handleClick with the state array's indexes 0 to 2 cast to
 * listener, view and join point, and always returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.MainBannerClickListener;

public class MainBannerClickRunnable extends BaseTask {
    public MainBannerClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        MainBannerClickListener.handleClick((MainBannerClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}
