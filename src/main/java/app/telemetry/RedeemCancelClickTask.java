package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.RedeemDialog.RedeemConfirmClickListener;

public class RedeemCancelClickTask extends AroundClosure {

  public RedeemCancelClickTask(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RedeemConfirmClickListener.handleConfirm((RedeemConfirmClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
