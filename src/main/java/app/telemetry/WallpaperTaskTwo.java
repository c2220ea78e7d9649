/*
 * AspectJ around-closure that replays a preview-item click from the wallpaper screen's
 * PreviewHolder.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lockscreen.LockScreenWallpaperActivity;

public class WallpaperTaskTwo extends AroundClosure {

    public WallpaperTaskTwo(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        // Casts state[0..2] to the nested preview listener, View and JoinPoint in that fixed
        // order. The params argument is unused, and the result is always null.
        LockScreenWallpaperActivity.PreviewHolder.PreviewClickListener.onPreviewClick((LockScreenWallpaperActivity.PreviewHolder.PreviewClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
