/*
 * AspectJ around-closure that replays the wallpaper screen's back click from the captured state.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lockscreen.LockScreenWallpaperActivity;

public class WallpaperTaskOne extends AroundClosure {

    public WallpaperTaskOne(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        // Reads the listener, View and JoinPoint from state slots 0 to 2 and forwards them. The
        // params argument is unused, and the result is null.
        LockScreenWallpaperActivity.BackClickListener.onBackClick((LockScreenWallpaperActivity.BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
