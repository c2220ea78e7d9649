package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

public class PrimaryClickClosure extends BaseTask {
    public PrimaryClickClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] parameterArray) {
        PrimaryClickListener listener = (PrimaryClickListener) this.state[0];
        PrimaryClickListener.handleClick(listener, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
