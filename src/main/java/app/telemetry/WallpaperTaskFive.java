package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lockscreen.LockScreenWallpaperActivity;

public class WallpaperTaskFive extends AroundClosure {

    public WallpaperTaskFive(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
