/*
 * Replays a BMI click. run ignores its args, casts state slots 0, 1 and 2 to listener, view and
 * join point, and calls BmiClickListener.onClickAdvice.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.recording.ui.BmiClickListener;

public class BmiClickInvoker extends BaseTask {
  public BmiClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BmiClickListener.onClickAdvice((BmiClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
