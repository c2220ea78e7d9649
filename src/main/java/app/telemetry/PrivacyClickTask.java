package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.privacy.ui.PrivacyActivity;

public class PrivacyClickTask extends AroundClosure {
    public PrivacyClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PrivacyActivity.dispatchClick((PrivacyActivity) ((Object[]) this.state)[0], (View) ((Object[]) this.state)[1], (JoinPoint) ((Object[]) this.state)[2]);
        return null;
    }
}
