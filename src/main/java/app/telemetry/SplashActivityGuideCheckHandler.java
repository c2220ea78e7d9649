package app.telemetry;

import android.widget.CompoundButton;

import com.norbefen.money.cn.splash.SplashActivity;

public class SplashActivityGuideCheckHandler extends BaseTask {
    public SplashActivityGuideCheckHandler(Object[] objArr) {
        super(objArr);
    }

    @Override // app.telemetry.BaseTask
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        SplashActivity.GuideCheckListener.applyCheckedState((SplashActivity.GuideCheckListener) objArr2[0], (CompoundButton) objArr2[1], ValueConverter.toBoolean(objArr2[2]), (JoinPoint2) objArr2[3]);
        return null;
    }
}
