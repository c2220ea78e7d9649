package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogActivity$MenuClickListener;

public class LuckyOpenClosure extends AroundClosure {
    public LuckyOpenClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        LuckyDesktopDialogActivity$MenuClickListener.handleClick((LuckyDesktopDialogActivity$MenuClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
