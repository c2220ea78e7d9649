package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.signin.ui.CloseClickListener;

public class SignInStyleTwoClickTask extends AroundClosure {

    public SignInStyleTwoClickTask(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] parameters) {
        final Object[] state = this.state;
        CloseClickListener.handleClose((CloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
