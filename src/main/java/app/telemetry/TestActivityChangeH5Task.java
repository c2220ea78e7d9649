/*
 * AspectJ around-advice closure. run passes the listener, View and JoinPoint from state slots 0 to
 * 2 to changeH5, ignores args, and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.debug.TestActivity.ChangeH5Listener;

public class TestActivityChangeH5Task extends AroundClosure {
   public TestActivityChangeH5Task(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      ChangeH5Listener.changeH5((ChangeH5Listener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
