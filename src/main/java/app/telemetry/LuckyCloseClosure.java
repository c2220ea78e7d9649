package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogActivity$CloseClickListener;

public class LuckyCloseClosure extends BaseTask {
    public LuckyCloseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        LuckyDesktopDialogActivity$CloseClickListener.handleClick((LuckyDesktopDialogActivity$CloseClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
