/*
 * Runs the clear-charts click body. run ignores its args and hands the stored listener, view and
 * join point to ClearChartsClickListener.clearCharts, returning null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.recording.ui.ClearChartsClickListener;

public class ClearChartsClickInvoker extends BaseTask {
  public ClearChartsClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ClearChartsClickListener.clearCharts((ClearChartsClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
