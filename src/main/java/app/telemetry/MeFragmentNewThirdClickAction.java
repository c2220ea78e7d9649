package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.me.ui.MeFragmentNew;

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
        MeFragmentNew.NavigateClickListener.handleClick((MeFragmentNew.NavigateClickListener) objArray2[0], (View) objArray2[1], (JoinPoint2) objArray2[2]);
        return null;
    }

}
