package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.WalkPunchShareActivity$ShareSwitchClickListener;

public class WalkPunchShareSwitchClickTask extends BaseTask {

    public WalkPunchShareSwitchClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        WalkPunchShareActivity$ShareSwitchClickListener.onShareSwitchClicked((WalkPunchShareActivity$ShareSwitchClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
