package app.telemetry;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.heart.ui.HeartDetectGuideDialog.SourceClickListener;

public class HeartGuideDialogSourceAction extends AroundClosure {
    public HeartGuideDialogSourceAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        SourceClickListener.handleClick((SourceClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
