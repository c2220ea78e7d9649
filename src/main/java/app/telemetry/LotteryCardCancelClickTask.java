/*
 * Passes the inherited state array to CardCloseClickListener.handleClick as listener, view and
 * join point, in that order; an array in another order fails the casts, and run's own argument is
 * ignored.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.lottery.LotteryCardDialog.CardCloseClickListener;

public class LotteryCardCancelClickTask extends BaseTask {

  public LotteryCardCancelClickTask(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CardCloseClickListener.handleClick((CardCloseClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
    return null;
  }
}
