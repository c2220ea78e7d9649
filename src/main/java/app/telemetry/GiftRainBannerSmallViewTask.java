/*
 * Runs a stored click for the small banner. run ignores its own argument, casts state slots 0 to 2
 * to the listener, the View and the JoinPoint2, passes them to the static handleClick, and returns
 * null.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.rain.ui.GiftRainBannerSmallView.ClickListener;

public class GiftRainBannerSmallViewTask extends BaseTask {
    public GiftRainBannerSmallViewTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        ClickListener.handleClick((ClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
        return null;
    }
}
