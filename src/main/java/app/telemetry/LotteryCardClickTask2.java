package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lottery.dialog.lottery.LotteryCardDialog.GoLuckyCardClickListener;

public class LotteryCardClickTask2 extends AroundClosure {

  public LotteryCardClickTask2(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    GoLuckyCardClickListener.handleClick((GoLuckyCardClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
