package app.telemetry;

import android.view.View;

public class CoinClickJoinPointAlt extends BaseTask {
    public CoinClickJoinPointAlt(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        CheckInCloseClickListener.handleClick((CheckInCloseClickListener) objArr2[0], (View) objArr2[1], (JoinPoint2) objArr2[2]);
        return null;
    }
}
