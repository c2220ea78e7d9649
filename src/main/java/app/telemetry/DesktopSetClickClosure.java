package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.scene.ui.DesktopDialogSetActivity$BackClickListener;

public class DesktopSetClickClosure extends AroundClosure {
    public DesktopSetClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        DesktopDialogSetActivity$BackClickListener.handleClick((DesktopDialogSetActivity$BackClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
