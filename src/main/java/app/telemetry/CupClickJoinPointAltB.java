/*
 * Task that replays a drink-water close click: state slot 0 is the listener and slot 1 the clicked
 * view. The run argument is ignored and null is returned.
 */
package app.telemetry;

import android.view.View;

import app.telemetry.DrinkWaterCoinDialogHelper.DrinkWaterCloseClickListener;

public class CupClickJoinPointAltB extends BaseTask {
    public CupClickJoinPointAltB(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        ((DrinkWaterCloseClickListener) objArr2[0]).onClick((View) objArr2[1]);
        return null;
    }
}
