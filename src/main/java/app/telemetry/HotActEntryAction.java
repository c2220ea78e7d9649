package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.main.widget.MainHotActEntryGroup;

public class HotActEntryAction extends AroundClosure {
    public HotActEntryAction(Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MainHotActEntryGroup.onClickAdvice((MainHotActEntryGroup)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
