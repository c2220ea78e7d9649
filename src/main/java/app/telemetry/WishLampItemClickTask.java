package app.telemetry;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WishLampItemClickTask extends AroundClosure {
    
    @Override
    public Object run(Object[] passedArgs) {
        Object[] state = this.state;
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
    
    public WishLampItemClickTask(Object[] args) {
        super(args);
    }
}
