package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.figure.ui.SetFigureActivity.SettingTimeClickListener;

public class SetFigureSecondClickClosure extends BaseTask {
   public SetFigureSecondClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SettingTimeClickListener.handleTimeClick((SettingTimeClickListener)state[0], (View)state[1], (TracedJoinPoint)state[2]);
      return null;
   }
}
