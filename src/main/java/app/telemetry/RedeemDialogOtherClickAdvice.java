package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.fragtask.ui.FragTaskRedeemDialog.ChangeClickListener;

public class RedeemDialogOtherClickAdvice extends AroundClosure {
    public RedeemDialogOtherClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object result;
        ChangeClickListener.dismissDialog((ChangeClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        result = null;

        return result;

    }
}
