package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.main.widget.WxSyncClickListener;

public class StepBaseThirdClickJoinPoint extends AroundClosure {
    public StepBaseThirdClickJoinPoint(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        WxSyncClickListener listener = (WxSyncClickListener) this.state[0];
        WxSyncClickListener.onClickBody(listener, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
