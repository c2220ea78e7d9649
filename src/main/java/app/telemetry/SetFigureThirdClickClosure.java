package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.figure.ui.SetFigureActivity.RecordClickListener;

public class SetFigureThirdClickClosure extends AroundClosure {
   public SetFigureThirdClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      RecordClickListener.handleRecordClick((RecordClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
