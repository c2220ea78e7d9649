package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.main.ui.DailyReportDialogClick;

public class DailyReportClickRunnable extends AroundClosure {
    public DailyReportClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        DailyReportDialogClick.handleClick((DailyReportDialogClick) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint) childBindingGroups[2]);
        return null;
    }
}
