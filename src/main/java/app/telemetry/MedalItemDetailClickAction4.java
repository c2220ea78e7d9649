/*
 * Deferred click that ignores run's arguments and calls onClick on the ShareClickListener in state
 * slot 0, passing the view in slot 1.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.medal.MedalItemDetailDialog.ShareClickListener;

public class MedalItemDetailClickAction4 extends BaseTask {
    public MedalItemDetailClickAction4(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        ((ShareClickListener) parameters[0]).onClick((View) parameters[1]);
        return null;
    }
}
