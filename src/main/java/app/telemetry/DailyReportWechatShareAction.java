/*
 * Replays a traced WeChat-share click: run takes the listener, view and join point from the
 * inherited state array, in that order, and passes them to
 * DailyReportActivity.WechatShareClickListener.handleClick.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.report.ui.DailyReportActivity;

public class DailyReportWechatShareAction extends BaseTask {
   public DailyReportWechatShareAction(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] _args) {
      Object[] state = this.state;
      DailyReportActivity.WechatShareClickListener.handleClick((DailyReportActivity.WechatShareClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
      return null;
   }
}
