/*
 * AspectJ around-advice closure. run casts state slots 0 to 2 to the listener, a View and the
 * JoinPoint, calls enableLog, and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.debug.TestActivity.LogListener;

public class TestActivityLogTask extends AroundClosure {
   public TestActivityLogTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      LogListener.enableLog((LogListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
