package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.sleep.ui.SleepEditActivity;

public class SleepEditActivitySaveClickHandler extends BaseTask {
    public SleepEditActivitySaveClickHandler(Object[] objArr) {
        super(objArr);
    }

    @Override // app.telemetry.BaseTask
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        SleepEditActivity.SaveClickListener.onSaveClicked((SleepEditActivity.SaveClickListener) objArr2[0], (View) objArr2[1], (JoinPoint2) objArr2[2]);
        return null;
    }
}
