package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogActivity$TaskClickListener;

public class FragTaskDialogSetClosure extends AroundClosure {
    public FragTaskDialogSetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        FragTaskDesktopDialogActivity$TaskClickListener.handleClick((FragTaskDesktopDialogActivity$TaskClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
