package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.fuli.ui.FuliFragmentAugust.InitFuLiQuanClickListener;

public class FuLiQuanClickClosure extends BaseTask {
    public FuLiQuanClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        InitFuLiQuanClickListener.onClickAdvice((InitFuLiQuanClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}
