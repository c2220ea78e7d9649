/*
 * Runs the back-button click body. run ignores its args, passes the stored listener, view and join
 * point to BackClickListener.handleClick, and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.recording.ui.BackClickListener;

public class BackClickInvoker extends BaseTask {
  public BackClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BackClickListener.handleClick((BackClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
