package app.telemetry;

import android.view.View;

public class ViewStateTask extends BaseTask{

  /**
   * 构造方法.
   *
   * @param args 参数集合
   */
  public ViewStateTask(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BmiCloseClickListener.onClickAdvice((BmiCloseClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);

    return null;
  }
}
