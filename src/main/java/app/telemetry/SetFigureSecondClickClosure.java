/*
 * Closure the click aspect runs to replay a figure-screen click. It casts state[0] to the imported
 * SettingTimeClickListener and calls its onClick with the view in state[1], ignoring the join
 * point and args.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.figure.ui.SettingTimeClickListener;

public class SetFigureSecondClickClosure extends AroundClosure {
   public SetFigureSecondClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ((SettingTimeClickListener) state[0]).onClick((View) state[1]);
      return null;
   }
}
