package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.rain.ui.GiftRainFloatEntryView.FloatEntryClickListener;

/**
 * Runs a stored click for the floating entry view. run takes the listener, the View and the
 * JoinPoint2 from state slots 0 to 2, calls the static handleClick, and returns null.
 */
public class GiftRainFloatEntryViewTask extends BaseTask {
    public GiftRainFloatEntryViewTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        FloatEntryClickListener.handleClick((FloatEntryClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
        return null;
    }
}
