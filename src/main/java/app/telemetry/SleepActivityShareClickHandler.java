package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.sleep.ui.SleepActivity;

public class SleepActivityShareClickHandler extends AroundClosure {
    public SleepActivityShareClickHandler(Object[] objArr) {
        super(objArr);
    }

    @Override // app.telemetry.BaseTask
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        ((View.OnClickListener) objArr2[0]).onClick((View) objArr2[1]);
        return null;
    }
}
