package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.rain.ui.CountDownTextView;

public class CountDownTextViewTask extends BaseTask {
    public CountDownTextViewTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        CountDownTextView.dispatchClick((CountDownTextView)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
        return null;
    }
}
