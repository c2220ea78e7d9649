package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.fuli.widget.SerialLayout.RemindClickListener;

public class SerialLayoutClosure extends BaseTask {
    public SerialLayoutClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        RemindClickListener.handleClick((RemindClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
