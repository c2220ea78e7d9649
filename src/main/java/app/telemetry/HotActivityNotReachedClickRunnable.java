package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.main.ui.NotReachedClickListener;

public class HotActivityNotReachedClickRunnable extends AroundClosure {
    public HotActivityNotReachedClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        NotReachedClickListener.handleClick((NotReachedClickListener) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint) childBindingGroups[2]);
        return null;
    }
}
