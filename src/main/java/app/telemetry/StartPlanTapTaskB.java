/*
 * AspectJ around-closure whose run casts its stored state to a TitleBarClickListener of
 * StartPunchPlanFragment, the clicked View and a JoinPoint, then calls onTitleBarClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.StartPunchPlanFragment.TitleBarClickListener;

public class StartPlanTapTaskB extends AroundClosure {
   public StartPlanTapTaskB(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      TitleBarClickListener.onTitleBarClick((TitleBarClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
