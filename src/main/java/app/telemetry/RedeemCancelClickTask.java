/*
 * Forwards the click held in its state array, as listener, view and join point in that order, to
 * RedeemDialog$ConfirmClickListener.handleConfirm; run ignores its own argument and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.RedeemDialog$ConfirmClickListener;

public class RedeemCancelClickTask extends BaseTask {

  public RedeemCancelClickTask(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RedeemDialog$ConfirmClickListener.handleConfirm((RedeemDialog$ConfirmClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
    return null;
  }
}
