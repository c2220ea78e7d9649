/*
 * Runs a deferred click for the notification permission fragment's open button: run casts state
 * slots 0, 1 and 2 to listener, view and join point, and passes them to handleClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.bgpermission.NotificationPermissionFragment;

public class NotificationPermissionClickTask extends BaseTask {
    public NotificationPermissionClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        NotificationPermissionFragment.OpenClickListener.handleClick((NotificationPermissionFragment.OpenClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
