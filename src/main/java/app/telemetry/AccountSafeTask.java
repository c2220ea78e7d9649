package app.telemetry;

import android.view.View;


public class AccountSafeTask extends BaseTask {
    public AccountSafeTask(Object[] thisObject) {
        super(thisObject);
    }

    @Override
    public Object run(Object[] args) {
        ((View.OnClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
