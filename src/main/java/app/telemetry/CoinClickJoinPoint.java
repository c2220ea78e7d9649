package app.telemetry;

import android.view.View;

public class CoinClickJoinPoint extends BaseTask {
    public CoinClickJoinPoint(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        CheckInConfirmClickListener.handleClick((CheckInConfirmClickListener) objArr2[0], (View) objArr2[1], (JoinPoint2) objArr2[2]);
        return null;
    }
}
