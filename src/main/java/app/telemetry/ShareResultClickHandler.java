/*
 * Listener for the R.id.gz view of the ShareDialogHelper dialog. onClick builds an AspectJ join
 * point from the static part made once in the static initializer, wraps it with this listener and
 * the view in a ShareResultTask, and passes the task to ClickAspect.traceClick. handleClick puts
 * the stored position under a decoded key in a Bundle. It sends that Bundle with a decoded action
 * to the helper's Callback2.
 */
package app.telemetry;

import kotlin.TuplesKt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import org.jetbrains.annotations.NotNull;

final class ShareResultClickHandler implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, view);
      // The array order must match the casts in ShareResultTask.run.
      ClickAspect.getInstance().traceClick((new ShareResultTask(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
   }

   ShareResultClickHandler(ShareDialogHelper dialog, int position) {
      super();
      this.dialog = dialog;
      this.position = position;
   }

   private static JoinPoint.StaticPart joinPointStatic;

   static {
      initJoinPoints();
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("PunchShareDialogHelper.kt", ShareResultClickHandler.class);
      joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.walkpunch.ui.PunchShareDialogHelper$setupDialog$2", "android.view.View", "it", "", "void"), 47);
   }

   static final void handleClick(ShareResultClickHandler handler, View view, JoinPoint joinPoint) {
      String action = StringDecryptor.decode("");
      // position is the count read in createDialog. For example, a count of 5 produces a bundle
      // with one int entry of 5.
      Bundle extras = BundleKt.bundleOf(TuplesKt.to(StringDecryptor.decode(""), handler.position));
      ShareDialogHelper.Callback2 listener = handler.dialog.getListener();
      // The listener is read at click time; if none is set the click has no effect.
      if (listener != null) {
         listener.onAction(action, extras);
      }

   }

   @NotNull
   final ShareDialogHelper dialog;
   final int position;
}
