package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.range.ui.RangeDetailNewActivity.AddRangeClickListener;

public class RangeDetailNewClickTask extends AroundClosure {

    public RangeDetailNewClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        AddRangeClickListener.onAddClicked((AddRangeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
