package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lockscreen.LockScreenWallpaperActivity;

public class WallpaperTaskOne extends BaseTask {

    public WallpaperTaskOne(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        LockScreenWallpaperActivity.BackClickListener.onBackClick((LockScreenWallpaperActivity.BackClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
