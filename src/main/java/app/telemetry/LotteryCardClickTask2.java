/*
 * Unpacks the state array given to the constructor into listener, view and join point, calls
 * GoLuckyCardClickListener.handleClick with them, and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.lottery.LotteryCardDialog.GoLuckyCardClickListener;

public class LotteryCardClickTask2 extends BaseTask {

  public LotteryCardClickTask2(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    GoLuckyCardClickListener.handleClick((GoLuckyCardClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
    return null;
  }
}
