package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.signin.ui.SignInStyleTwoFragment;

public class SignInStyleTwoClickTask extends BaseTask {

    public SignInStyleTwoClickTask(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] parameters) {
        final Object[] state = this.state;
        SignInStyleTwoFragment.CloseClickListener.handleClose((SignInStyleTwoFragment.CloseClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
