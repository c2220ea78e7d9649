/*
 * AspectJ closure that runs the static save-click body of the edit screen's SaveClickListener when
 * around advice proceeds.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.sleep.ui.SaveClickListener;

public class SleepEditActivitySaveClickHandler extends AroundClosure {
    public SleepEditActivitySaveClickHandler(Object[] objArr) {
        super(objArr);
    }

    @Override // app.telemetry.BaseTask
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // The state order is listener, view, join point. The join point is cast to JoinPoint2, so
        // the state must hold that type.
        SaveClickListener.onSaveClicked((SaveClickListener) objArr2[0], (View) objArr2[1], (JoinPoint2) objArr2[2]);
        return null;
    }
}
