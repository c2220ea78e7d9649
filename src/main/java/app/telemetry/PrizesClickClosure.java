package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.fragtask.widget.FragTaskPrizesLayout$NotifyClickListener;

public class PrizesClickClosure extends AroundClosure {
    public PrizesClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FragTaskPrizesLayout$NotifyClickListener.handleClick((FragTaskPrizesLayout$NotifyClickListener) state[0], ((View) state[1]),  ((JoinPoint) state[2]));
        return null;
    }
}
