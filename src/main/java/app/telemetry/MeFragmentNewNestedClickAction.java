package app.telemetry;

import android.view.View;

/**
 * AOP 闭包：用保存的参数调用 GiftClickListener 的点击处理方法。
 */
public class MeFragmentNewNestedClickAction extends BaseTask {
    public MeFragmentNewNestedClickAction(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] objArray) {
        Object[] objArray2 = this.state;
        ((View.OnClickListener) objArray2[0]).onClick((View) objArray2[1]);
        return null;
    }
}
