/*
 * Runs a deferred click for the close listener of BgPermissionDetailActivity: run casts state
 * slots 0, 1 and 2 to listener, view and join point, passes them to finishActivity_aroundBody0,
 * and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.bgpermission.BgPermissionDetailActivity$CloseClickListener;

public class BgPermissionDetailClickTask extends BaseTask {
    public BgPermissionDetailClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        BgPermissionDetailActivity$CloseClickListener.finishActivity_aroundBody0((BgPermissionDetailActivity$CloseClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
