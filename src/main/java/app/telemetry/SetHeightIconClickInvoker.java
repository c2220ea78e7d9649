package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.recording.ui.StatureFragment$SetHeightIconClickListener;

public class SetHeightIconClickInvoker extends BaseTask {
  public SetHeightIconClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    StatureFragment$SetHeightIconClickListener.onClickAdvice((StatureFragment$SetHeightIconClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
