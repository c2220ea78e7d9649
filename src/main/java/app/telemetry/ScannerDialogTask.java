/*
 * AspectJ around-advice closure. run unpacks the listener, the DialogInterface, an int unboxed
 * through Conversions.intValue, and the JoinPoint from the captured state array. It then calls
 * copyResultToClipboard, ignores its own args, and returns null.
 */
package app.telemetry;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.content.DialogInterface;

import com.norbefen.money.cn.debug.ScannerActivity.ClipboardDialogListener;

public class ScannerDialogTask extends AroundClosure {
   public ScannerDialogTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      ClipboardDialogListener.copyResultToClipboard((ClipboardDialogListener)this.state[0], (DialogInterface)this.state[1], Conversions.intValue(this.state[2]), (JoinPoint)this.state[3]);
      return null;
   }
}
