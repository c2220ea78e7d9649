package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogActivity$TaskClickListener;

public class FragTaskDialogSetClosure extends BaseTask {
    public FragTaskDialogSetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        FragTaskDesktopDialogActivity$TaskClickListener.handleClick((FragTaskDesktopDialogActivity$TaskClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
