package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.fragtask.ui.FragTaskActivity;

public class FragTaskActivityClickClosure extends AroundClosure {
    public FragTaskActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        FragTaskActivity.onClickAspect((FragTaskActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
