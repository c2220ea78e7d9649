package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.figure.ui.SetFigureActivity.SettingTimeClickListener;

public class SetFigureSecondClickClosure extends AroundClosure {
   public SetFigureSecondClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SettingTimeClickListener.handleTimeClick((SettingTimeClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
