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
      ((NormalErrorView.ClickListener) state[0]).onClick((View)state[1]);
      return null;
   }
}
