package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.me.ui.ShowWidgetClickListener;

/**
 * AOP 闭包：用保存的参数调用 ShowWidgetClickListener 的点击处理方法。
 */
public class MeFragmentNewFourthClickAction extends BaseTask {
    public MeFragmentNewFourthClickAction(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] objArray) {
        Object[] objArray2 = this.state;
        ((ShowWidgetClickListener) objArray2[0]).onClick((View) objArray2[1]);
        return null;
    }
}
