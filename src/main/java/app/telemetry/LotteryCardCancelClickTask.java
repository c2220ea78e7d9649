package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.lottery.LotteryCardDialog.CardCloseClickListener;

public class LotteryCardCancelClickTask extends AroundClosure {

  public LotteryCardCancelClickTask(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CardCloseClickListener.handleClick((CardCloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
