package app.telemetry;


import android.view.View;


public class HappyGoWebClickRunnable extends BaseTask {
    public HappyGoWebClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        ((View.OnClickListener) childBindingGroups[0]).onClick((View) childBindingGroups[1]);
        return null;
    }
}
