package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lockscreen.LockScreenWallpaperActivity;

public class WallpaperTaskFour extends BaseTask {

    public WallpaperTaskFour(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        LockScreenWallpaperActivity.MoreClickListener.onMoreClick((LockScreenWallpaperActivity.MoreClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
