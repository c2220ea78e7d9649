package app.telemetry;

import org.aspectj.lang.JoinPoint;

import com.norbefen.money.cn.topic.ui.VoteClickListener;

/**
 * Closure that forwards the captured listener, view and join point to the advised click body.
 */
public class VoteTask extends app.telemetry.BaseTask{
    public VoteTask(java.lang.Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {

        VoteClickListener.onClickAdvice((VoteClickListener) state[0], (android.view.View) state[1], (JoinPoint) state[2]);

        return null;
    }
}
