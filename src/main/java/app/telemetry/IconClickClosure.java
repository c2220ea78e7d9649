package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.fuli.widget.SerialCheckInAndLuckyView.IconClickListener;

public class IconClickClosure extends BaseTask {
    public IconClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        IconClickListener.onClickAdvice((IconClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
