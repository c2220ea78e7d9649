package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.sleep.ui.SleepDetailActivity;

public class SleepDetailActivityBackClickHandler extends AroundClosure {
    public SleepDetailActivityBackClickHandler(Object[] objArr) {
        super(objArr);
    }

    @Override // app.telemetry.BaseTask
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        ((View.OnClickListener) objArr2[0]).onClick((View) objArr2[1]);
        return null;
    }
}
