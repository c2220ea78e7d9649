package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.ui.NotReachedClickListener;

public class HotActivityNotReachedClickRunnable extends JoinPointClosure {
    public HotActivityNotReachedClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        NotReachedClickListener.handleClick((NotReachedClickListener) childBindingGroups[0], (View) childBindingGroups[1], (AspectJoinPoint) childBindingGroups[2]);
        return null;
    }
}
