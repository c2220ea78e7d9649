/*
 * AspectJ around-closure that, when run, passes its captured state, cast to a
 * BmiCloseClickListener, a View and a JoinPoint, to BmiCloseClickListener.onClickAdvice and
 * returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ViewStateTask extends AroundClosure{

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
    // The args given to run are ignored; only the state captured at construction is used.
    BmiCloseClickListener.onClickAdvice((BmiCloseClickListener)state[0], (View)state[1], (JoinPoint)state[2]);

    return null;
  }
}
