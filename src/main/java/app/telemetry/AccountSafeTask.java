/*
 * Holds the argument array given to the constructor and, on run, passes its first three entries to
 * AccountSafeActivity.handleClick as activity, view and join point; it always returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.signin.ui.AccountSafeActivity;

public class AccountSafeTask extends BaseTask {
    public AccountSafeTask(Object[] thisObject) {
        super(thisObject);
    }

    @Override
    public Object run(Object[] args) {
        AccountSafeActivity.handleClick((AccountSafeActivity) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
