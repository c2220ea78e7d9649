package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.splash.SplashActivity;

public class SplashActivityDisagreeClickHandler extends AroundClosure {
    public SplashActivityDisagreeClickHandler(Object[] objArr) {
        super(objArr);
    }

    @Override // app.telemetry.BaseTask
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        SplashActivity.DisagreeClickListener.runDisagreeClick((SplashActivity.DisagreeClickListener) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
