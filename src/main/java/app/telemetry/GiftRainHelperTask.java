/*
 * Runs a stored OK-button click: run calls the static handleClick on state slots 0 to 2.
 */
package app.telemetry;


import android.view.View;

public class GiftRainHelperTask extends BaseTask {
    public GiftRainHelperTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        OkClickListener.handleClick((OkClickListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
        return null;
    }
}
