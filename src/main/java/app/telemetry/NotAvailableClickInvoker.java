/*
 * Runs a not-available click. run ignores its args and passes the stored listener, view and join
 * point to NotAvailableClickListener.onClickAdvice, returning null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.recording.ui.NotAvailableClickListener;

public class NotAvailableClickInvoker extends BaseTask {
  public NotAvailableClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    NotAvailableClickListener.onClickAdvice((NotAvailableClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
