package app.telemetry;

import android.view.View;

public class SaveClickJoinPoint extends BaseTask {
    public SaveClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] joinPointStateObj = this.state;
        SaveClickListener.handleSaveClick((SaveClickListener) joinPointStateObj[0],
                (View) joinPointStateObj[1],
                (JoinPoint2) joinPointStateObj[2]);
        return null;
    }
}
