package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.fragtask.ui.FragTaskRedeemDialog.ConfirmClickListener;

public class RedeemDialogClickAdvice extends AroundClosure {
    public RedeemDialogClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object result;
        ConfirmClickListener.invokeConfirm((ConfirmClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        result = null;

        return result;

    }
}
