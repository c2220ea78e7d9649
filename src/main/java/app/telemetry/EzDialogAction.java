/*
 * Deferred call: when run, it invokes the ChoiceClickListener in slot 0 with the DialogInterface
 * from slot 1 and with slot 2 turned into an int by ValueConverter.toInt.
 */
package app.telemetry;


import android.content.DialogInterface;

import com.norbefen.money.cn.debug.ez.TestEzActivity.ChoiceClickListener;

public class EzDialogAction extends BaseTask {

    public EzDialogAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        ((ChoiceClickListener) this.state[0]).onClick((DialogInterface) this.state[1], ValueConverter.toInt(this.state[2]));
        return null;
    }
}
