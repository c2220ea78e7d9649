/*
 * Replays a countdown click: run ignores its argument and calls onClick on state slot 0 with state
 * slot 1 as the View.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.rain.ui.CountDownTextView;

public class CountDownTextViewTask extends BaseTask {
    public CountDownTextViewTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        ((CountDownTextView) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
