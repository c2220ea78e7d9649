/*
 * AspectJ around-advice closure. run forwards the captured listener, View and JoinPoint to
 * enableMonkey, ignoring its args parameter and returning null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.debug.TestActivity.MonkeyListener;

public class TestActivityMonkeyTask extends AroundClosure {
   public TestActivityMonkeyTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      MonkeyListener.enableMonkey((MonkeyListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
