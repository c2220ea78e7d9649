package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogSetActivity$BackClickListener;

public class LuckySetClickClosure extends AroundClosure {
    public LuckySetClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        LuckyDesktopDialogSetActivity$BackClickListener.handleBackClick((LuckyDesktopDialogSetActivity$BackClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
