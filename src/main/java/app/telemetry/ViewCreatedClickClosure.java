/*
 * Acts as an AspectJ around-advice closure that, when run, calls ViewCreatedClickListener's
 * onClick directly with the view from slot 1 and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.fuli.ui.ViewCreatedClickListener;

public class ViewCreatedClickClosure extends AroundClosure {
    public ViewCreatedClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ((ViewCreatedClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
