package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.medal.MedalItemDetailDialog.ShareClickListener;

public class MedalItemDetailClickAction4 extends AroundClosure {
    public MedalItemDetailClickAction4(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        ShareClickListener.handleClick((ShareClickListener) parameters[0], (View) parameters[1], (JoinPoint) parameters[2]);
        return null;
    }
}
