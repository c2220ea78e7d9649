/*
 * Runs the target-height icon click as an AspectJ AroundClosure. run ignores its args, casts state
 * slots 0 to 2 in order, and calls TargetHeightIconClickListener.onClickAdvice, returning null.
 */
package app.telemetry;

import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.recording.ui.TargetHeightIconClickListener;

public class TargetHeightIconClickInvoker extends AroundClosure {
  public TargetHeightIconClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    TargetHeightIconClickListener.onClickAdvice((TargetHeightIconClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
