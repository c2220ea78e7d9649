/*
 * Deferred call: when run, it invokes onClick on the ClearAllClickListener in state slot 0,
 * passing the View from slot 1.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.debug.ez.TestEzActivity.ClearAllClickListener;

public class EzActivityAction extends BaseTask {

    public EzActivityAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        ((ClearAllClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
