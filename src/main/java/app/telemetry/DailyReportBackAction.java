package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.report.ui.DailyReportActivity;

public class DailyReportBackAction extends BaseTask {
   public DailyReportBackAction(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] _args) {
      Object[] state = this.state;
      ((View.OnClickListener) state[0]).onClick((View) state[1]);
      return null;
   }
}
