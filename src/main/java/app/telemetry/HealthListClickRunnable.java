package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.HealthListClickListener;

public class HealthListClickRunnable extends JoinPointClosure {
    public HealthListClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        HealthListClickListener.openHealthList((HealthListClickListener) childBindingGroups[0], (View) childBindingGroups[1], (AspectJoinPoint) childBindingGroups[2]);
        return null;
    }
}
