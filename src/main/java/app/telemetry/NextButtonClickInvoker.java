package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.recording.ui.StatureFragment$NextButtonClickListener;

public class NextButtonClickInvoker extends BaseTask {
  public NextButtonClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    StatureFragment$NextButtonClickListener.onClickAdvice((StatureFragment$NextButtonClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
