package app.telemetry;

import android.view.View;

public class SecondaryClickClosure3 extends BaseTask {
    public SecondaryClickClosure3(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object obj = this.state[0];
        Object[] objArr2 = this.state;
        SecondaryClickListener.handleClick((SecondaryClickListener) obj, (View) objArr2[1], (JoinPoint2) objArr2[2]);
        return null;
    }
}
