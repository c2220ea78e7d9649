package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.recording.ui.StatureFragment$TargetWeightClickListener;

public class TargetWeightClickInvoker extends BaseTask {
  public TargetWeightClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    StatureFragment$TargetWeightClickListener.onClickAdvice((StatureFragment$TargetWeightClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
