/*
 * AspectJ around-closure whose run casts its stored state to a StartPlanClickListener of
 * StartPunchPlanFragment, the clicked View and a JoinPoint, then calls onStartPlanClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.StartPunchPlanFragment.StartPlanClickListener;

public class StartPlanTapTaskD extends AroundClosure {
   public StartPlanTapTaskD(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      StartPlanClickListener.onStartPlanClick((StartPlanClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
