/*
 * Deferred click that ignores run's arguments and calls onClick on the ReceiveClickListener in
 * state slot 0, passing the view in slot 1.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.medal.MedalItemDetailDialog.ReceiveClickListener;

public class MedalItemDetailClickAction3 extends BaseTask {
    public MedalItemDetailClickAction3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        ((ReceiveClickListener) parameters[0]).onClick((View) parameters[1]);
        return null;
    }
}
