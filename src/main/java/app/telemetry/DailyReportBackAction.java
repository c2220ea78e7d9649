package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.report.ui.DailyReportActivity;

public class DailyReportBackAction extends AroundClosure {
   public DailyReportBackAction(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] _args) {
      Object[] state = this.state;
      DailyReportActivity.BackClickListener.handleClick((DailyReportActivity.BackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
