package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ClickTask extends AroundClosure {
    public ClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RewardCoinCloseListener.handleClick((RewardCoinCloseListener) ((Object[]) this.state)[0], (View) ((Object[]) this.state)[1], (JoinPoint) ((Object[]) this.state)[2]);
        return null;
    }
}
