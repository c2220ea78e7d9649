/*
 * Replays a captured click through SubmitClickListener.onClickBody; unlike the lottery tasks, slot
 * 2 holds an AspectJ JoinPoint, not JoinPoint2.
 */
package app.telemetry;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import com.norbefen.money.cn.lottery.activity.SubmitClickListener;

public class RewardRedeemCardClickTask extends BaseTask {

    public RewardRedeemCardClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the inherited state, not its args parameter; the casts fail if the stored order
        // differs.
        SubmitClickListener.onClickBody((SubmitClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
