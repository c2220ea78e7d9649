package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.recording.ui.ClearChartsClickListener;

public class ClearChartsClickClosure extends BaseTask {
  public ClearChartsClickClosure(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ClearChartsClickListener.clearCharts((ClearChartsClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
    return null;
  }
}
