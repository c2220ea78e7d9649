package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lockscreen.LockScreenWallpaperActivity;

public class WallpaperTaskTwo extends BaseTask {

    public WallpaperTaskTwo(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        LockScreenWallpaperActivity.PreviewHolder.PreviewClickListener.onPreviewClick((LockScreenWallpaperActivity.PreviewHolder.PreviewClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
