package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.bgpermission.AutoStartPermissionFragment;

public class AutoStartPermissionClickTask extends AroundClosure {
    public AutoStartPermissionClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AutoStartPermissionFragment.OpenClickListener.handleClick((AutoStartPermissionFragment.OpenClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
