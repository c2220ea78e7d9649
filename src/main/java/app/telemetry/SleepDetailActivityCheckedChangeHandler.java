package app.telemetry;

import android.widget.CompoundButton;

import com.norbefen.money.cn.sleep.ui.SleepDetailActivity;

public class SleepDetailActivityCheckedChangeHandler extends BaseTask {
    public SleepDetailActivityCheckedChangeHandler(Object[] objArr) {
        super(objArr);
    }

    @Override // app.telemetry.BaseTask
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        SleepDetailActivity.CheckedChangeListener.handleCheckedChanged((SleepDetailActivity.CheckedChangeListener) objArr2[0], (CompoundButton) objArr2[1], ValueConverter.toBoolean(objArr2[2]), (JoinPoint2) objArr2[3]);
        return null;
    }
}
