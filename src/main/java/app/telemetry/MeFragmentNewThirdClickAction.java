package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.me.ui.NavigateClickListener;

/**
 * AOP 闭包：用保存的参数调用 NavigateClickListener 的点击处理方法。
 */
public class MeFragmentNewThirdClickAction extends BaseTask {
    public MeFragmentNewThirdClickAction(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] objArray) {
        Object[] objArray2 = this.state;
        ((NavigateClickListener) objArray2[0]).onClick((View) objArray2[1]);
        return null;
    }

}
