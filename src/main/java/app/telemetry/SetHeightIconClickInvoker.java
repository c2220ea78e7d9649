/*
 * Runs the set-height icon click as an AspectJ AroundClosure. run ignores its args, reads the
 * listener, view and join point from the closure's state slots 0 to 2, and calls
 * SetHeightIconClickListener.onClickAdvice.
 */
package app.telemetry;

import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.recording.ui.SetHeightIconClickListener;

public class SetHeightIconClickInvoker extends AroundClosure {
  public SetHeightIconClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    SetHeightIconClickListener.onClickAdvice((SetHeightIconClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
