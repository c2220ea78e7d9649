/*
 * AspectJ closure that forwards a proceeding span click to SpanClickListener.onClick with the view
 * stored in its state.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.splash.SpanClickListener;

public class SplashActivitySpanClickHandler extends AroundClosure {
    public SplashActivitySpanClickHandler(Object[] objArr) {
        super(objArr);
    }

    @Override // app.telemetry.BaseTask
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        ((SpanClickListener) objArr2[0]).onClick((View) objArr2[1]);
        return null;
    }
}
