/*
 * Runs a deferred click for the auto-start permission fragment's open button: run casts state
 * slots 0, 1 and 2 to listener, view and join point, passes them to handleClick, and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.bgpermission.AutoStartPermissionFragment;

public class AutoStartPermissionClickTask extends BaseTask {
    public AutoStartPermissionClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AutoStartPermissionFragment.OpenClickListener.handleClick((AutoStartPermissionFragment.OpenClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
