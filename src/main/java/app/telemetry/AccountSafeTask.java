package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.signin.ui.AccountSafeActivity;

public class AccountSafeTask extends AroundClosure {
    public AccountSafeTask(Object[] thisObject) {
        super(thisObject);
    }

    @Override
    public Object run(Object[] args) {
        AccountSafeActivity.handleClick((AccountSafeActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
