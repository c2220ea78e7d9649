/*
 * Listener for the R.id.gw view of the ShareDialogHelper dialog. onClick builds an AspectJ join
 * point from the static part made once in the static initializer. It packs this listener, the view
 * and the join point into a ShareClickTask and gives the task to ClickAspect.traceClick.
 * handleClick, called from the task's run, reports an outcome event. It then asks the helper to
 * handle the reward click with the Context captured when the dialog was created.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;

final class ShareClickHandler implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, view);
      // The array order must match the casts in ShareClickTask.run.
      ClickAspect.getInstance().traceClick((new ShareClickTask(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
   }

   ShareClickHandler(ShareDialogHelper dialog, Context context) {
      super();
      this.dialog = dialog;
      this.context = context;
   }

   private static JoinPoint.StaticPart joinPointStatic;

   static {
      initJoinPoints();
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("PunchShareDialogHelper.kt", ShareClickHandler.class);
      joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.walkpunch.ui.PunchShareDialogHelper$setupDialog$1", "android.view.View", "v", "", "void"), 43);
   }

   static final void handleClick(ShareClickHandler handler, View view, JoinPoint joinPoint) {
      PunchEventReporter.INSTANCE.reportOutcome(StringDecryptor.decode(""), StringDecryptor.decode(""));
      handler.dialog.onRewardClick(handler.context);
   }

   @NotNull
   final ShareDialogHelper dialog;
   @NotNull
   final Context context;
}
