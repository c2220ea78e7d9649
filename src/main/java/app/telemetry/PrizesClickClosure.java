/*
 * Deferred click task: run ignores its own argument, calls onClick on the NotifyClickListener in
 * state[0] with the view in state[1], and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.norbefen.money.cn.fragtask.widget.FragTaskPrizesLayout.NotifyClickListener;

public class PrizesClickClosure extends BaseTask {
    public PrizesClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ((NotifyClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
