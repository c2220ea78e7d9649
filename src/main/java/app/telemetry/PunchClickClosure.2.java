package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.norbefen.money.cn.fragtask.widget.FragTaskPunchLayout$PunchClickListener;

public class PunchClickClosure extends BaseTask {
    public PunchClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FragTaskPunchLayout$PunchClickListener.handleClick((FragTaskPunchLayout$PunchClickListener) state[0], ((View) state[1]),  ((JoinPoint) state[2]));
        return null;
    }
}
