package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.report.ui.DailyReportActivity;

public class DailyReportWechatShareAction extends AroundClosure {
   public DailyReportWechatShareAction(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] _args) {
      Object[] state = this.state;
      DailyReportActivity.WechatShareClickListener.handleClick((DailyReportActivity.WechatShareClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
