package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.widget.CompoundButton;

import com.norbefen.money.cn.sleep.ui.SleepDetailActivity;

public class SleepDetailActivityCheckedChangeHandler extends AroundClosure {
    public SleepDetailActivityCheckedChangeHandler(Object[] objArr) {
        super(objArr);
    }

    @Override // app.telemetry.BaseTask
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        ((CompoundButton.OnCheckedChangeListener) objArr2[0]).onCheckedChanged((CompoundButton) objArr2[1], ValueConverter.toBoolean(objArr2[2]));
        return null;
    }
}
