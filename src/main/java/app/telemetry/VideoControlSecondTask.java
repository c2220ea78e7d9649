/*
 * Replays the start-click handling of a health widget from a saved state array made of the
 * listener, the View and a JoinPoint2.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.health.widget.StartClickListener;

/**
 * 切面闭包：用保存的参数调用原始点击逻辑
 */
public class VideoControlSecondTask extends AroundClosure{

    public VideoControlSecondTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args are ignored; a wrong type at any of the indexes 0 to 2 makes the cast fail, and
        // run always returns null.
        StartClickListener.handleClick((StartClickListener) state[0],(View)state[1],(JoinPoint2)state[2]);
        return null;
    }
}
