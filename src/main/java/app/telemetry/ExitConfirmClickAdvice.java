package app.telemetry;


import android.view.View;

public class ExitConfirmClickAdvice extends BaseTask {
    public ExitConfirmClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ExitConfirmClickListener.handleExitConfirm((ExitConfirmClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
