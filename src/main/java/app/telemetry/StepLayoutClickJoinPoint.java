package app.telemetry;

import android.view.View;

public class StepLayoutClickJoinPoint extends BaseTask {
    public StepLayoutClickJoinPoint(Object[] according) {
        super(according);
    }

    @Override
    public Object run(Object[] state) {
        Object[] joinPointStateObj = this.state;
        StepLayoutClickListener.handleStepLayoutClick((StepLayoutClickListener) joinPointStateObj[0],
                (View) joinPointStateObj[1],
                (JoinPoint2) joinPointStateObj[2]);
        return null;
    }
}
