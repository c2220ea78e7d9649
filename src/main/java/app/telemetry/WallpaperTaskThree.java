package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lockscreen.LockScreenWallpaperActivity;

public class WallpaperTaskThree extends BaseTask {

    public WallpaperTaskThree(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        LockScreenWallpaperActivity.ApplyClickListener.onApplyClick((LockScreenWallpaperActivity.ApplyClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
