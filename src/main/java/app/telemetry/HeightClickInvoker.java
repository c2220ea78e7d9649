package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.recording.ui.StatureFragment$HeightClickListener;

public class HeightClickInvoker extends BaseTask {
  public HeightClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    StatureFragment$HeightClickListener.onClickAdvice((StatureFragment$HeightClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
