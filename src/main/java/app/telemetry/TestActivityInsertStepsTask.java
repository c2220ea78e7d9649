/*
 * AspectJ around-advice closure. run passes state[0] as the listener, state[1] as a View and
 * state[2] as the JoinPoint to insertSteps; its args are ignored.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.debug.TestActivity.InsertStepsListener;

public class TestActivityInsertStepsTask extends AroundClosure {
   public TestActivityInsertStepsTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      InsertStepsListener.insertSteps((InsertStepsListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
