package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.heart.ui.CountDownTextView;

public class CountDownTextViewAction extends AroundClosure {
    public CountDownTextViewAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        CountDownTextView.dispatchClick((CountDownTextView) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
