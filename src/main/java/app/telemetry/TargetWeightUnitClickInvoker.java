/*
 * Runs the target-weight unit click as an AspectJ AroundClosure. run ignores its args, reads state
 * slots 0 to 2 as listener, view and join point, and calls
 * TargetWeightUnitClickListener.onClickAdvice.
 */
package app.telemetry;

import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.recording.ui.TargetWeightUnitClickListener;

public class TargetWeightUnitClickInvoker extends AroundClosure {
  public TargetWeightUnitClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    TargetWeightUnitClickListener.onClickAdvice((TargetWeightUnitClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
