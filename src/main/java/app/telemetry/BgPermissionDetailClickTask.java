package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.bgpermission.BgPermissionDetailActivity;

public class BgPermissionDetailClickTask extends AroundClosure {
    public BgPermissionDetailClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        BgPermissionDetailActivity.CloseClickListener.finishActivity((BgPermissionDetailActivity.CloseClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
