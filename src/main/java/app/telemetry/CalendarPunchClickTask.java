package app.telemetry;

import android.view.View;


// 切面闭包：把被拦截的点击转发给原始处理方法
public class CalendarPunchClickTask extends BaseTask {

    public CalendarPunchClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
