/*
 * Replays a captured click by calling onClick on the stored NotifyDialogClickListener with the
 * stored view.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.NotifyDialogClickListener;

public class LotteryRulesClickTask extends BaseTask {

    public LotteryRulesClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only slots 0 and 1 are read; the run argument is ignored and null is returned.
        Object[] state = this.state;
        ((NotifyDialogClickListener) state[0]).onClick((View) state[1]);
        return null;
    }

}
