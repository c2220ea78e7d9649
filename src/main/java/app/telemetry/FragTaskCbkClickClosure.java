package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.fragtask.ui.PunchClickListener;

/** The click closure of the task page's punch button: the click aspect runs the listener's body through it. */
public class FragTaskCbkClickClosure extends BaseTask {
    public FragTaskCbkClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PunchClickListener.onClickBody((PunchClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
