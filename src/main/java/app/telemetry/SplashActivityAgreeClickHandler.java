/*
 * AspectJ closure that forwards a proceeding click to AgreeClickListener.onClick with the view
 * stored in its state.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.splash.AgreeClickListener;

public class SplashActivityAgreeClickHandler extends AroundClosure {
    public SplashActivityAgreeClickHandler(Object[] objArr) {
        super(objArr);
    }

    @Override // app.telemetry.BaseTask
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        ((AgreeClickListener) objArr2[0]).onClick((View) objArr2[1]);
        return null;
    }
}
