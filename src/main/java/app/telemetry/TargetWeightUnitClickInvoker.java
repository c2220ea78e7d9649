package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.recording.ui.StatureFragment$TargetWeightUnitClickListener;

public class TargetWeightUnitClickInvoker extends AroundClosure {
  public TargetWeightUnitClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    StatureFragment$TargetWeightUnitClickListener.onClickAdvice((StatureFragment$TargetWeightUnitClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
