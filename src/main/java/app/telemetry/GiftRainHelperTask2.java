/*
 * Runs a stored close-button click: run passes state slots 0 to 2 to the static handleClick.
 */
package app.telemetry;


import android.view.View;

public class GiftRainHelperTask2 extends BaseTask {
    public GiftRainHelperTask2(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        CloseClickListener.handleClick((CloseClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
        return null;
    }
}
