package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.privacy.ui.RevocationActivity;

import org.aspectj.lang.JoinPoint;

/** The woven body of RevocationActivity.onClick, kept for the click advice. */
public class RevocationClickClosure extends BaseTask {

    public RevocationClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] po) {
        RevocationActivity.handleClick((RevocationActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
