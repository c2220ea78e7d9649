/*
 * Task that writes staged String preferences when SPApplyPointCut invokes it. Its run reads the
 * editor at index 0 and the JoinPoint at index 1 of the inherited state array. It passes both to
 * applyStringEditor, ignores its own argument and returns null.
 */
package com.qq.e.comm.util;

import android.content.SharedPreferences;

import app.telemetry.BaseTask;
import org.aspectj.lang.JoinPoint;

public class SharedPreferencedUtil$ApplyStringClosure extends BaseTask {
   public SharedPreferencedUtil$ApplyStringClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedPreferencedUtil.applyStringEditor((SharedPreferences.Editor)state[0], (JoinPoint)state[1]);
      return null;
   }
}
