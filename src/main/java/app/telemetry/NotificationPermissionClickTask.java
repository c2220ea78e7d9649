package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.bgpermission.NotificationPermissionFragment;

public class NotificationPermissionClickTask extends AroundClosure {
    public NotificationPermissionClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        NotificationPermissionFragment.OpenClickListener.handleClick((NotificationPermissionFragment.OpenClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
