/*
 * Task that replays a drink-water confirm click: state slot 0 is the listener and slot 1 the
 * clicked view. The run argument is ignored and null is returned.
 */
package app.telemetry;

import android.view.View;

import app.telemetry.DrinkWaterCoinDialogHelper.DrinkWaterConfirmClickListener;

public class CupClickJoinPoint extends BaseTask {
    public CupClickJoinPoint(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        ((DrinkWaterConfirmClickListener) objArr2[0]).onClick((View) objArr2[1]);
        return null;
    }
}
