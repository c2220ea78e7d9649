/*
 * Uses the same three-slot state layout of listener, view and join point, here forwarded to
 * GoLuckyTextClickListener.handleClick; run ignores its parameter and returns null once the
 * handler finishes.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.lottery.LotteryCardDialog.GoLuckyTextClickListener;

public class LotteryCardConfirmClickTask extends BaseTask {

  public LotteryCardConfirmClickTask(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    GoLuckyTextClickListener.handleClick((GoLuckyTextClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
    return null;
  }
}
