/*
 * AspectJ closure that forwards a proceeding checked change to
 * GuideCheckListener.onCheckedChanged.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.widget.CompoundButton;

import com.norbefen.money.cn.splash.GuideCheckListener;

public class SplashActivityGuideCheckHandler extends AroundClosure {
    public SplashActivityGuideCheckHandler(Object[] objArr) {
        super(objArr);
    }

    @Override // app.telemetry.BaseTask
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        ((GuideCheckListener) objArr2[0]).onCheckedChanged((CompoundButton) objArr2[1], ValueConverter.toBoolean(objArr2[2]));
        return null;
    }
}
