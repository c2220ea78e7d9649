package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.recording.ui.StatureFragment$BmiInfoClickListener;

public class BmiInfoClickInvoker extends AroundClosure {
  public BmiInfoClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    StatureFragment$BmiInfoClickListener.onClickAdvice((StatureFragment$BmiInfoClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
