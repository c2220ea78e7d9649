package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.figure.ui.SetFigureActivity.RecordClickListener;

public class SetFigureThirdClickClosure extends BaseTask {
   public SetFigureThirdClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      RecordClickListener.handleRecordClick((RecordClickListener)state[0], (View)state[1], (TracedJoinPoint)state[2]);
      return null;
   }
}
