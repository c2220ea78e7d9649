package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.checkin.ui.CheckInMoningActivity;

public class CheckInBackClickTask extends AroundClosure {
    public CheckInBackClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        CheckInMoningActivity.BackClickListener.handleClick((CheckInMoningActivity.BackClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
