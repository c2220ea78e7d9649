package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.figure.ui.SetFigureActivity.CloseClickListener;

public class SetFigureFirstClickClosure extends BaseTask {
   public SetFigureFirstClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      CloseClickListener.handleCloseClick((CloseClickListener)state[0], (View)state[1], (TracedJoinPoint)state[2]);
      return null;
   }
}
