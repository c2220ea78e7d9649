package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.medal.BottomShareLayout$1;

public class BottomShareLayoutClickAction1 extends AroundClosure {
    public BottomShareLayoutClickAction1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        BottomShareLayout$1.handleClick((BottomShareLayout$1) parameters[0], (View) parameters[1], (JoinPoint) parameters[2]);
        return null;
    }
}
