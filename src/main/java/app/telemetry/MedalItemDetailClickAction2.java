/*
 * Deferred click that ignores run's arguments and calls onClick on the CloseClickListener in state
 * slot 0, passing the view in slot 1.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.medal.MedalItemDetailDialog.CloseClickListener;

public class MedalItemDetailClickAction2 extends BaseTask {
    public MedalItemDetailClickAction2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        ((CloseClickListener) parameters[0]).onClick((View) parameters[1]);
        return null;
    }
}
