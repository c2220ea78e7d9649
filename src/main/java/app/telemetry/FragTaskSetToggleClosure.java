package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.widget.CompoundButton;

import com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogSetActivity$LuckyRemindCheckListener;

public class FragTaskSetToggleClosure extends AroundClosure {
    public FragTaskSetToggleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        FragTaskDesktopDialogSetActivity$LuckyRemindCheckListener.handleCheckedChange((FragTaskDesktopDialogSetActivity$LuckyRemindCheckListener) this.state[0], (CompoundButton) this.state[1], ValueConverter.toBoolean(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
