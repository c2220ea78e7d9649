/*
 * Replays a captured click through BackClickListener.onClickBody; slot 2 holds an AspectJ
 * JoinPoint rather than JoinPoint2.
 */
package app.telemetry;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import com.norbefen.money.cn.lottery.activity.BackClickListener;

public class RewardRedeemClickTask extends BaseTask {

    public RewardRedeemClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the inherited state, not its args parameter; the casts fail if the stored order
        // differs.
        BackClickListener.onClickBody((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
