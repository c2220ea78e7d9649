package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

/**
 * 切面闭包：用保存的参数调用原始点击逻辑
 */
public class RecordClickTask extends BaseTask{

    public RecordClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
