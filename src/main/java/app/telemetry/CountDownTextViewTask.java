package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.rain.ui.CountDownTextView;

public class CountDownTextViewTask extends AroundClosure {
    public CountDownTextViewTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        CountDownTextView.dispatchClick((CountDownTextView)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
