package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.debug.TestActivity$H5ScanListener;

public class ActivityViewAction extends AroundClosure {

    public ActivityViewAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        TestActivity$H5ScanListener.openScanner((TestActivity$H5ScanListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
