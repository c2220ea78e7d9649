package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.lottery.LotteryCardDialog.GoLuckyTextClickListener;

public class LotteryCardConfirmClickTask extends AroundClosure {

  public LotteryCardConfirmClickTask(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    GoLuckyTextClickListener.handleClick((GoLuckyTextClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
