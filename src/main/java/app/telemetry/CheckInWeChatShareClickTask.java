/*
 * Runs a deferred share-button click: run calls onClick on the listener in state slot 0 with the
 * view in slot 1, and leaves slot 2 unread.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.checkin.ui.CheckInMoningActivity;

public class CheckInWeChatShareClickTask extends BaseTask {
    public CheckInWeChatShareClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ((CheckInMoningActivity.WeChatShareClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
