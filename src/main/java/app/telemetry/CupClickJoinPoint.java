package app.telemetry;

import android.view.View;

public class CupClickJoinPoint extends BaseTask {
    public CupClickJoinPoint(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        DrinkWaterConfirmClickListener.handleClick((DrinkWaterConfirmClickListener) objArr2[0], (View) objArr2[1], (JoinPoint2) objArr2[2]);
        return null;
    }
}
