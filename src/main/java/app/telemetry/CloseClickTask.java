/*
 * Runs CloseClickListener.handleClick with the listener, view and join point unpacked from the
 * inherited state array; the argument to run is ignored and the result is null.
 */
package app.telemetry;

import android.view.View;

public class CloseClickTask extends BaseTask {

  public CloseClickTask(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CloseClickListener.handleClick((CloseClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
    return null;
  }
}
