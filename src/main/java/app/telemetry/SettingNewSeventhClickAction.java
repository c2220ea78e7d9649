package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.me.ui.SettingNewActivity;

/**
 * AOP 闭包：用保存的参数调用 DebugListener 的点击处理方法。
 */
public class SettingNewSeventhClickAction extends BaseTask {
    public SettingNewSeventhClickAction(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArray2 = this.state;
        SettingNewActivity.DebugListener.handleClick((SettingNewActivity.DebugListener) objArray2[0],
                (View) objArray2[1], (JoinPoint2) objArray2[2]);
        return null;
    }
}
