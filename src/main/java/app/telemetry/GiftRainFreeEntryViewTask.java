/*
 * Runs a stored click for the free entry view. run ignores its argument, casts state slots 0 to 2,
 * and hands them to the static handleClick.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.rain.ui.GiftRainFreeEntryView.FreeEntryClickListener;

public class GiftRainFreeEntryViewTask extends BaseTask {
    public GiftRainFreeEntryViewTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        FreeEntryClickListener.handleClick((FreeEntryClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
        return null;
    }
}
