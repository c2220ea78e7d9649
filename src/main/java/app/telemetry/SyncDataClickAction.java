package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.me.ui.SyncDataActivity;

/**
 * AOP 闭包：用保存的参数调用 SyncDataActivity 的点击处理方法。
 */
public class SyncDataClickAction extends AroundClosure {
    public SyncDataClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArray2 = this.state;
        SyncDataActivity.handleClick((SyncDataActivity) objArray2[0], (View) objArray2[1],
                (JoinPoint) objArray2[2]);
        return null;
    }
}
