package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.checkin.ui.CheckInMoningActivity;

public class CheckInMomentShareClickTask extends AroundClosure {
    public CheckInMomentShareClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        CheckInMoningActivity.MomentShareClickListener.handleClick((CheckInMoningActivity.MomentShareClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
