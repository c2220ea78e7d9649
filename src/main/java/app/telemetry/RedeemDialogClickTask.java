/*
 * Unpacks listener, view and join point from the inherited state array, in that order, and calls
 * RedeemDialog$ChangeClickListener.dismissDialog with them, returning null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.RedeemDialog$ChangeClickListener;

public class RedeemDialogClickTask extends BaseTask {

  public RedeemDialogClickTask(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RedeemDialog$ChangeClickListener.dismissDialog((RedeemDialog$ChangeClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
    return null;
  }
}
