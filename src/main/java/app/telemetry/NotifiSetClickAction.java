package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.me.ui.NotifiSetActivity;

/**
 * AOP 闭包：用保存的参数调用 NotifiSetActivity 的点击处理方法。
 */
public class NotifiSetClickAction extends BaseTask {
    public NotifiSetClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // 取出保存的状态，调用NotifiSetActivity的handleClick方法处理View的点击事件，并传入JoinPoint。
        Object[] objArray2 = this.state;
        NotifiSetActivity.handleClick((NotifiSetActivity) objArray2[0], (View) objArray2[1], (JoinPoint2) objArray2[2]);
        return null;
    }
}
