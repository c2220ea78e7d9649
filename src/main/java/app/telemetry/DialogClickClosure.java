package app.telemetry;


import android.view.View;

public class DialogClickClosure extends BaseTask {
    public DialogClickClosure(Object[] args) {
        super(args);
    }

    // Runs the listener's click body on behalf of the click aspect.
    @Override
    public Object run(Object[] args) {
        DialogClickListener listener = (DialogClickListener)this.state[0];
        View view = (View)this.state[1];
        JoinPoint2 joinPoint = (JoinPoint2)this.state[2];
        DialogClickListener.onClickBody(listener, view, joinPoint);
        return null;
    }
}
