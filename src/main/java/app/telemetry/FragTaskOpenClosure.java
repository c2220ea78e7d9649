package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogActivity$MenuClickListener;

public class FragTaskOpenClosure extends AroundClosure {
    public FragTaskOpenClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        FragTaskDesktopDialogActivity$MenuClickListener.handleClick((FragTaskDesktopDialogActivity$MenuClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
