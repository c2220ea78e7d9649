package app.telemetry;


import android.content.DialogInterface;

import com.norbefen.money.cn.debug.ez.TestEzActivity$ChoiceDialogListener;

public class EzDialogAction extends BaseTask {

    public EzDialogAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        TestEzActivity$ChoiceDialogListener.saveChoiceAndDismiss((TestEzActivity$ChoiceDialogListener) this.state[0], (DialogInterface) this.state[1], ValueConverter.toInt(this.state[2]), (JoinPoint2) this.state[3]);
        return null;
    }
}
