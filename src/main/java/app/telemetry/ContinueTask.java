package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ContinueTask extends AroundClosure{

    public ContinueTask(Object[] obj){
        super(obj);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] state = ((Object[]) this.state);
        app.telemetry.ContinueListener.handleClick((app.telemetry.ContinueListener)state[ 0 ],(View)state[ 1 ],(JoinPoint)state[ 2 ]);
        return null;
    }
}
