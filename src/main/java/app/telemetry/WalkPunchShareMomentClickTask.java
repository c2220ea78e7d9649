package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.WalkPunchShareActivity$ShareMomentClickListener;

public class WalkPunchShareMomentClickTask extends BaseTask {

    public WalkPunchShareMomentClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        WalkPunchShareActivity$ShareMomentClickListener.onShareMomentClicked((WalkPunchShareActivity$ShareMomentClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
