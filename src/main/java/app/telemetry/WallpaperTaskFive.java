package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lockscreen.LockScreenWallpaperActivity;

public class WallpaperTaskFive extends BaseTask {

    public WallpaperTaskFive(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        LockScreenWallpaperActivity.CloseConfirmClickListener.onCloseConfirm((LockScreenWallpaperActivity.CloseConfirmClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
