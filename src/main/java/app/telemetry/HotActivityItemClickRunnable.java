package app.telemetry;


import android.view.View;


public class HotActivityItemClickRunnable extends BaseTask {
    public HotActivityItemClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        ((View.OnClickListener) childBindingGroups[0]).onClick((View) childBindingGroups[1]);
        return null;
    }
}
