package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.RedeemDialog.ChangeClickListener;

public class RedeemDialogClickTask extends AroundClosure {

  public RedeemDialogClickTask(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ChangeClickListener.dismissDialog((ChangeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
