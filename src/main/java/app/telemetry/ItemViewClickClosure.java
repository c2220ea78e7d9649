package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.report.ui.DailyReportFragItemView$TaskClickListener;

public class ItemViewClickClosure extends AroundClosure {
    public ItemViewClickClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] parameterArray) {
        DailyReportFragItemView$TaskClickListener listener = (DailyReportFragItemView$TaskClickListener) this.state[0];
        DailyReportFragItemView$TaskClickListener.invokeOnClick(listener, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
