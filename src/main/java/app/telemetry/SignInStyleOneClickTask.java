package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.signin.ui.PhoneLoginClickListener;

public class SignInStyleOneClickTask extends AroundClosure {
    public SignInStyleOneClickTask(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] parameters) {
        final Object[] state = this.state;
        PhoneLoginClickListener.handleClick((PhoneLoginClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
