/*
 * Replays a traced WeChat-button click: run takes the listener, view and join point from the
 * inherited state array, in that order, and passes them to
 * DailyReportActivity.WechatButtonClickListener.handleClick.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.report.ui.DailyReportActivity;

public class DailyReportWechatButtonAction extends BaseTask {
   public DailyReportWechatButtonAction(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] _args) {
      Object[] state = this.state;
      DailyReportActivity.WechatButtonClickListener.handleClick((DailyReportActivity.WechatButtonClickListener)state[0], (View)state[1], (JoinPoint2)state[2]);
      return null;
   }
}
