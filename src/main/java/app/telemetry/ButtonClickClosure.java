package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ButtonClickClosure extends AroundClosure{

    public ButtonClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        StepGameResultDialog.ButtonClickListener.handleClick((StepGameResultDialog.ButtonClickListener) this.state[0],  (View)  this.state[1],(JoinPoint)this.state[2]);
        return null;
    }
}
