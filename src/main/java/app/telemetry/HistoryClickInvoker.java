package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.recording.ui.RecordingBaseFragment$HistoryClickListener;

public class HistoryClickInvoker extends BaseTask {
  public HistoryClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RecordingBaseFragment$HistoryClickListener.openHistory((RecordingBaseFragment$HistoryClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
