package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.fuli.ui.FuliFragmentAugust.ViewCreatedClickListener;

public class ViewCreatedClickClosure extends AroundClosure {
    public ViewCreatedClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ViewCreatedClickListener.onClickAdvice((ViewCreatedClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
