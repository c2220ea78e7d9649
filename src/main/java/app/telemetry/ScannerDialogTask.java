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
      ((ClipboardDialogListener)this.state[0]).onClick((DialogInterface)this.state[1], Conversions.intValue(this.state[2]));
      return null;
   }
}
