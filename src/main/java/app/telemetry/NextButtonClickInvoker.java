/*
 * Runs a next-button click. run ignores its args, casts state slots 0 to 2 to listener, view and
 * join point, and calls NextButtonClickListener.onClickAdvice.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.recording.ui.NextButtonClickListener;

public class NextButtonClickInvoker extends BaseTask {
  public NextButtonClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    NextButtonClickListener.onClickAdvice((NextButtonClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
