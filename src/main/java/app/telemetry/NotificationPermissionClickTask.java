package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.bgpermission.NotificationPermissionFragment;

public class NotificationPermissionClickTask extends BaseTask {
    public NotificationPermissionClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ((View.OnClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
