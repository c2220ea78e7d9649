package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.debug.ez.TestEzActivity$ClearClickListener;

public class EzActivityAction extends BaseTask {

    public EzActivityAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        TestEzActivity$ClearClickListener.clearAllAndRefresh((TestEzActivity$ClearClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
