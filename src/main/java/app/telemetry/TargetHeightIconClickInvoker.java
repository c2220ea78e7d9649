package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.recording.ui.StatureFragment$TargetHeightIconClickListener;

public class TargetHeightIconClickInvoker extends BaseTask {
  public TargetHeightIconClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    StatureFragment$TargetHeightIconClickListener.onClickAdvice((StatureFragment$TargetHeightIconClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
