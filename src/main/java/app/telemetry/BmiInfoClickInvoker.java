/*
 * Runs a BMI info click. run ignores its args, casts state slots 0 to 2 to listener, view and join
 * point, and calls BmiInfoClickListener.onClickAdvice.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.recording.ui.BmiInfoClickListener;

public class BmiInfoClickInvoker extends BaseTask {
  public BmiInfoClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BmiInfoClickListener.onClickAdvice((BmiInfoClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
