package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogActivity$LuckyGetClickListener;

public class LuckyDialogSetClosure extends AroundClosure {
    public LuckyDialogSetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        LuckyDesktopDialogActivity$LuckyGetClickListener.handleClick((LuckyDesktopDialogActivity$LuckyGetClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
