package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.me.ui.MedalClickListener;

/**
 * AOP 闭包：用保存的参数调用 MedalClickListener 的点击处理方法。
 */
public class MeFragmentNewSecondClickAction extends BaseTask {
    public MeFragmentNewSecondClickAction(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] objArray) {
        Object[] objArray2 = this.state;
        ((MedalClickListener) objArray2[0]).onClick((View) objArray2[1]);
        return null;
    }
}
