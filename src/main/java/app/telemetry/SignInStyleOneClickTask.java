package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.signin.ui.SignInStyleTwoFragment;

public class SignInStyleOneClickTask extends BaseTask {
    public SignInStyleOneClickTask(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] parameters) {
        final Object[] state = this.state;
        SignInStyleTwoFragment.PhoneLoginClickListener.handleClick((SignInStyleTwoFragment.PhoneLoginClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
