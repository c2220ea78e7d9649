package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.WalkPunchShareActivity$CloseClickListener;

public class WalkPunchShareCloseClickTask extends BaseTask {

    public WalkPunchShareCloseClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        WalkPunchShareActivity$CloseClickListener.onCloseClicked((WalkPunchShareActivity$CloseClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
