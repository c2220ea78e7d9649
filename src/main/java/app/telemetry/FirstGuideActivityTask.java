/*
 * Replays the back-click handling of the first guide screen from a saved state array.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.health.ui.guide.HealthFirstGuideActivity$BackClickListener;

/**
 * 切面闭包：用保存的参数调用原始点击逻辑
 */
public class FirstGuideActivityTask extends BaseTask{

    public FirstGuideActivityTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; state must hold the listener, the View and a
        // JoinPoint2 at indexes 0, 1 and 2, or a cast fails.
        HealthFirstGuideActivity$BackClickListener.handleClick((HealthFirstGuideActivity$BackClickListener) state[0],(View)state[1],(JoinPoint2)state[2]);
        return null;
    }
}
