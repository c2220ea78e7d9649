package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.recording.ui.RecordingBaseFragment$ClearChartsClickListener;

public class ClearChartsClickInvoker extends AroundClosure {
  public ClearChartsClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RecordingBaseFragment$ClearChartsClickListener.clearCharts((RecordingBaseFragment$ClearChartsClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
