package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.sleep.ui.SleepShareActivity;

public class SleepShareActivityWechatClickHandler extends BaseTask {
    public SleepShareActivityWechatClickHandler(Object[] objArr) {
        super(objArr);
    }

    @Override // app.telemetry.BaseTask
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        SleepShareActivity.WechatClickListener.onWechatClick((SleepShareActivity.WechatClickListener) objArr2[0], (View) objArr2[1], (JoinPoint2) objArr2[2]);
        return null;
    }
}
