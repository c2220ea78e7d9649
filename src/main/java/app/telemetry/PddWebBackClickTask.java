package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.web.view.PDDWebActivity$BackClickListener;

public class PddWebBackClickTask extends BaseTask {

    public PddWebBackClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PDDWebActivity$BackClickListener.handleClick((PDDWebActivity$BackClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
