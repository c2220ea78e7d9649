/*
 * AspectJ around-closure whose run ignores args and calls MainTabBar.handleTabClick with the tab
 * bar, View and JoinPoint2 held in state slots 0–2.
 */
package app.telemetry;

import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.widget.MainTabBar;

public class TabBarClickTask extends AroundClosure {
   public TabBarClickTask(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      MainTabBar.handleTabClick((MainTabBar) state[0], (View)state[1], (JoinPoint2)state[2]);
      return null;
   }
}
