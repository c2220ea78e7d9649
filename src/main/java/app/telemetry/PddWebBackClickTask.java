/*
 * Replays a captured back button click by calling onClick on the web activity's BackClickListener.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.web.view.PDDWebActivity.BackClickListener;

public class PddWebBackClickTask extends BaseTask {

    public PddWebBackClickTask(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored, and only state slots 0 and 1 are read; the join point is not
     * passed on.
     */
    @Override
    public Object run(Object[] args) {
        ((BackClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
