/*
 * Replays the finish-click handling of the guide finish screen from a saved state array.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.health.ui.guide.HealthGuideFinishActivity$FinishClickListener;

/**
 * 切面闭包：用保存的参数调用原始点击逻辑
 */
public class GuideFinishActivityTask extends BaseTask{

    public GuideFinishActivityTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args are ignored; state[0], state[1] and state[2] are cast to the listener, View and
        // JoinPoint2 in that order, and run always returns null.
        HealthGuideFinishActivity$FinishClickListener.handleClick((HealthGuideFinishActivity$FinishClickListener) state[0],(View)state[1],(JoinPoint2)state[2]);
        return null;
    }
}
