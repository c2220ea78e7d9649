package app.telemetry;


import android.view.View;

public class ExitStayClickAdvice extends BaseTask {
    public ExitStayClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ExitStayClickListener.handleExitStay((ExitStayClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
