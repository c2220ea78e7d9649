/*
 * Replays the start-click handling of the heart guide fragment from a saved state array.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.health.ui.guide.HeartGuideFragment$StartClickListener;

/**
 * 切面闭包：用保存的参数调用原始点击逻辑
 */
public class HeartGuideTask extends BaseTask{

    public HeartGuideTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args are ignored; state must hold the listener, View and JoinPoint2 at indexes 0 to
        // 2, and run always returns null.
        HeartGuideFragment$StartClickListener.handleClick((HeartGuideFragment$StartClickListener) state[0],(View)state[1],(JoinPoint2)state[2]);
        return null;
    }
}
