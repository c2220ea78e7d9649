package app.telemetry;


import android.view.View;

public class ItemClickClosure extends BaseTask {
    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
