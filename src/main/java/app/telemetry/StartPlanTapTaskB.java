package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.StartPunchPlanFragment.TitleBarClickListener;

public class StartPlanTapTaskB extends BaseTask {
   public StartPlanTapTaskB(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      TitleBarClickListener.onTitleBarClick((TitleBarClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
