package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.me.ui.FeedbackActivity;

/**
 * AOP 闭包：用保存的参数调用反馈页面的点击处理方法。
 */
public class FeedbackClickAction extends BaseTask {
    public FeedbackClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArray = this.state;
        FeedbackActivity.handleClick((FeedbackActivity) objArray[0], (View) objArray[1], (JoinPoint2) objArray[2]);
        return null;
    }
}
