package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.WalkPunchShareActivity$ShareWeChatClickListener;

public class WalkPunchShareWeChatClickTask extends BaseTask {

    public WalkPunchShareWeChatClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        WalkPunchShareActivity$ShareWeChatClickListener.onShareWeChatClicked((WalkPunchShareActivity$ShareWeChatClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
