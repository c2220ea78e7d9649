/*
 * AroundClosure-style task whose run ignores args and calls handleErrorClick with the listener,
 * View and JoinPoint2 stored in state slots 0–2.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.widget.NormalErrorView;

public class ErrorViewClickTask extends BaseTask {
   public ErrorViewClickTask(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      NormalErrorView.ClickListener.handleErrorClick((NormalErrorView.ClickListener) state[0], (View)state[1], (JoinPoint2)state[2]);
      return null;
   }
}
