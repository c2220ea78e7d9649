package app.telemetry;


import android.view.View;

public class FuliTicketClosure extends BaseTask {
    public FuliTicketClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        KnownClickListener.handleClick((KnownClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
