/*
 * Replays a Next click in the sleep guide by calling the listener's own onClick with the saved
 * View.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.health.ui.guide.SleepGuideFragment.NextClickListener;

/**
 * 切面闭包：用保存的参数调用原始点击逻辑
 */
public class SleepGuideTask extends AroundClosure{

    public SleepGuideTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ((NextClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
