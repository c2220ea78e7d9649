package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.recording.ui.StatureFragment$HeightUnitClickListener;

public class HeightUnitClickInvoker extends BaseTask {
  public HeightUnitClickInvoker(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    StatureFragment$HeightUnitClickListener.onClickAdvice((StatureFragment$HeightUnitClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
    return null;
  }
}
