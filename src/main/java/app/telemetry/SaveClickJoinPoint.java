/*
 * An AspectJ around-closure whose run unpacks the listener, clicked view and join point stored at
 * construction and passes them to SaveClickListener.handleSaveClick, returning null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class SaveClickJoinPoint extends AroundClosure {
    public SaveClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] joinPointStateObj = this.state;
        SaveClickListener.handleSaveClick((SaveClickListener) joinPointStateObj[0],
                (View) joinPointStateObj[1],
                (JoinPoint) joinPointStateObj[2]);
        return null;
    }
}
