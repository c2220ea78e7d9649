/*
 * Click listener bound to one view of the ShareDialogHelper dialog. onClick builds a join point
 * from the static part created once in the static initializer. It wraps this listener, the view
 * and that join point in a ConfirmClickTask2, whose run calls handleClick, and passes the task to
 * ClickAspect.traceClick. handleClick tells the helper's close listener about a button close,
 * using the two bundles captured when the dialog was created. It then reports an action event and
 * dismisses the dialog.
 */
package app.telemetry;

import android.os.Bundle;
import android.view.View;

import com.norbefen.money.cn.widget.RewardDialogHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ConfirmClickHandler implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      JoinPoint2 joinPoint = JoinPointFactory.makeJP(joinPointStatic, this, this, view);
      // The array order this, view, joinPoint must match the casts in ConfirmClickTask2.run, or
      // run throws ClassCastException.
      ClickAspect.getInstance().traceClick((new ConfirmClickTask2(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
   }

   ConfirmClickHandler(ShareDialogHelper dialog, Bundle bundle, Bundle extras) {
      super();
      this.dialog = dialog;
      this.bundle = bundle;
      this.extras = extras;
   }

   private static JoinPoint2.JoinPointStaticPart joinPointStatic;

   static {
      initJoinPoints();
   }

   private static void initJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("PunchShareDialogHelper.kt", ConfirmClickHandler.class);
      joinPointStatic = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.walkpunch.ui.PunchShareDialogHelper$setupDialog$3", "android.view.View", "it", "", "void"), 53);
   }

   static final void handleClick(ConfirmClickHandler handler, View view, JoinPoint2 joinPoint) {
      RewardDialogHelper.CloseListener closeListener = handler.dialog.getCloseListener();
      // A missing close listener is allowed; the event is still reported and the dialog still
      // dismissed.
      if (closeListener != null) {
         closeListener.onClose(handler.bundle, handler.extras, RewardDialogHelper.CloseType.Button);
      }

      PunchEventReporter.INSTANCE.reportAction(StringDecryptor.decode(""), StringDecryptor.decode(""));
      // Dismissal comes after the close listener has received the bundles.
      handler.dialog.dismissDialog();
   }

   @NotNull
   final ShareDialogHelper dialog;
   @NotNull
   final Bundle bundle;
   @Nullable
   final Bundle extras;
}
