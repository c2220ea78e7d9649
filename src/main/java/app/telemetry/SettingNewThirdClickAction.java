package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.me.ui.SettingNewActivity;

/**
 * AOP 闭包：用保存的参数调用 RemindSetListener 的点击处理方法。
 */
public class SettingNewThirdClickAction extends AroundClosure {
    public SettingNewThirdClickAction(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] objArray) {
        Object[] objArray2 = this.state;
        ((SettingNewActivity.RemindSetListener) objArray2[0]).onClick((View) objArray2[1]);
        return null;
    }
}
