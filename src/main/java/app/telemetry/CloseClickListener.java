/*
 * One close-button listener shared by many dialogs and screens; the runtime type of the object
 * passed in as dialog decides what a click does. onClick handles a PunchFinishDialogHelper
 * directly. For every other known type it builds a join point from that type's static part, wraps
 * the listener, view and join point in a closure, and hands it to ClickAspect.traceClick, which
 * ends in one of the static body methods here. Those bodies cast dialog to the type they expect,
 * notify any close callback, log events and dismiss. A dialog of a type that onClick does not list
 * ignores the click.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import com.norbefen.money.cn.widget.RewardDialogHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// The close buttons' click listener of several dialogs: the dialog that made it picks the click body.
// Other dialogs' listeners of this name (CloseClickListener.N.java) join here as their dialogs compile.
final class CloseClickListener implements View.OnClickListener {
   /**
    * Each static part records a source file, the enclosing lambda type and a line number for the
    * join point made when that owner's close button is clicked. onClick picks the part that
    * matches the dialog's type.
    */
   private static final JoinPoint2.JoinPointStaticPart addTimesPart = part("LotteryCoinAddTimesDialog.kt", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryCoinAddTimesDialog$initListener$2", 37);
   private static final JoinPoint2.JoinPointStaticPart wheelExitPart = part("LuckyWheelExitDialog.kt", "com.norbefen.money.cn.lw.ui.LuckyWheelExitDialog$onCreate$3", 33);
   private static final JoinPoint2.JoinPointStaticPart signUpResultPart = part("StepGameSignUpResultDialog.kt", "com.norbefen.money.cn.stepgame.dialog.StepGameSignUpResultDialog$initListener$1", 67);
   private static final JoinPoint2.JoinPointStaticPart bmiFactorPart = part("ChangeBmiFactorBaseActivity.kt", "com.norbefen.money.cn.figure.ui.ChangeBmiFactorBaseActivity$initView$1", 38);
   private static final JoinPoint2.JoinPointStaticPart skipGiftRainPart = part("SkipGiftRainCountDownDialog.kt", "com.norbefen.money.cn.rain.ui.SkipGiftRainCountDownDialog$onCreateView$4", 72);
   private static final JoinPoint2.JoinPointStaticPart rangeCoinPart = part("RewardRangeCoinDialogHelper.kt", "com.norbefen.money.cn.range.widget.RewardRangeCoinDialogHelper$setupDialog$2", 42);
   private static final JoinPoint2.JoinPointStaticPart giftRainRewardPart = part("GiftRainRewardDialogHelper.kt", "com.norbefen.money.cn.rain.ui.GiftRainRewardDialogHelper$setupDialog$$inlined$apply$lambda$2", 56);
   private static final JoinPoint2.JoinPointStaticPart fragTaskExitPart = part("FragTaskExitDialog.kt", "com.norbefen.money.cn.fragtask.ui.FragTaskExitDialog$onCreate$3", 31);
   private static final JoinPoint2.JoinPointStaticPart prizeShortPart = part("FragTaskPrizeShortDialog.kt", "com.norbefen.money.cn.fragtask.ui.FragTaskPrizeShortDialog$onCreateView$3", 67);
   private static final JoinPoint2.JoinPointStaticPart lotteryResultPart = part("LotteryResultCoinDialog.kt", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryResultCoinDialog$initListener$3", 73);
   private static final JoinPoint2.JoinPointStaticPart luckyBagPart = part("DoLuckyBagSuccessDialog.kt", "com.norbefen.money.cn.luckybag.DoLuckyBagSuccessDialog$onCreate$1", 32);
   private static final JoinPoint2.JoinPointStaticPart checkInExitPart = part("CoinCheckInExitDialog.kt", "com.norbefen.money.cn.main.ui.CoinCheckInExitDialog$initView$3", 70);
   private static final JoinPoint2.JoinPointStaticPart dailyPrizePart = part("DailyReportPrizeDialog.kt", "com.norbefen.money.cn.report.ui.DailyReportPrizeDialog$onCreate$3", 113);
   private static final JoinPoint2.JoinPointStaticPart signInByPhonePart = part("SignInByPhoneDialog.kt", "com.norbefen.money.cn.signin.ui.SignInByPhoneDialog$onCreate$1", 32);
   private static final JoinPoint2.JoinPointStaticPart widgetGuidePart = part("AppWidgetGuideDialog.kt", "com.norbefen.money.cn.widget.dialog.AppWidgetGuideDialog$onCreate$1", 62);
   private static final JoinPoint2.JoinPointStaticPart ticketResultPart = part("FuliTicketResultDialog.kt", "com.norbefen.money.cn.fuliticket.FuliTicketResultDialog$onCreate$1", 32);
   /**
    * The owner whose close button this is. It is never null-checked; a null owner matches no
    * branch in onClick, so the click does nothing.
    */
   final Object dialog;
   /**
    * Set only by the GiftRainRewardHelper constructor, and read only by handleClose; the other
    * constructors pass 0.
    */
   final int coinAmount;
   final Context context;
   /**
    * The two bundles are passed back unchanged to the reward helpers' close callbacks. The
    * single-argument constructor leaves both null.
    */
   final Bundle bundle;
   final Bundle savedState;

   /**
    * Used by owners that need no extra data: the coin amount is 0 and the context and bundles are
    * null.
    */
   CloseClickListener(Object dialog) {
      this(dialog, 0, null, null, null);
   }

   CloseClickListener(GiftRainRewardHelper owner, int coinAmount, Context context, Bundle bundle, Bundle savedState) {
      this((Object) owner, coinAmount, context, bundle, savedState);
   }

   // PunchFinishDialogHelper's close button: the helper's close listener hears it, then the dialog goes.
   CloseClickListener(PunchFinishDialogHelper helper, Bundle data, Bundle args) {
      this((Object) helper, 0, null, data, args);
   }

   CloseClickListener(RewardRangeCoinDialogHelper dialog, Bundle bundle, Bundle bundle2) {
      this((Object) dialog, 0, null, bundle, bundle2);
   }

   /**
    * Every package-visible constructor funnels into this one.
    */
   private CloseClickListener(Object dialog, int coinAmount, Context context, Bundle bundle, Bundle savedState) {
      this.dialog = dialog;
      this.coinAmount = coinAmount;
      this.context = context;
      this.bundle = bundle;
      this.savedState = savedState;
   }

   /**
    * Builds a method-execution static part describing a void onClick method in the given lambda
    * type, taking one android.view.View parameter named "it", tied to the given file and line.
    */
   private static JoinPoint2.JoinPointStaticPart part(String fileName, String lambdaType, int line) {
      JoinPointFactory factory = new JoinPointFactory(fileName, CloseClickListener.class);
      return factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", lambdaType, "android.view.View", "it", "", "void"), line);
   }

   /**
    * The branches are tested in order. The final, unguarded branch casts to AddTimesDialog, so the
    * listener must hold one of the types listed here or an AddTimesDialog.
    */
   static final void handleClick(CloseClickListener listener, View it, JoinPoint2 joinPoint) {
      if (listener.dialog instanceof AppWidgetGuideDialog) {
         // The widget guide dialog logs the pin source, dismisses itself, and then forwards the
         // same view to its own close listener if one was set.
         WidgetPinManager.INSTANCE.logPinSource(StringDecryptor.decode(""));
         ((AppWidgetGuideDialog) listener.dialog).dismiss();
         View.OnClickListener closeListener = AppWidgetGuideDialog.getCloseListener((AppWidgetGuideDialog) listener.dialog);
         if (closeListener != null) {
            closeListener.onClick(it);
         }
         return;
      }
      if (listener.dialog instanceof DailyReportPrizeDialog) {
         DailyReportPrizeDialog prizeDialog = (DailyReportPrizeDialog) listener.dialog;
         // The prize dialog is dismissed before its close callback runs.
         prizeDialog.dismiss();
         Function0<Unit> closeCallback = prizeDialog.getCloseCallback();
         if (closeCallback != null) {
            closeCallback.invoke();
         }
         return;
      }
      if (listener.dialog instanceof PrizeShortDialog) {
         ((PrizeShortDialog) listener.dialog).dismiss();
         return;
      }
      if (listener.dialog instanceof LotteryResultCoinDialog) {
         LotteryResultCoinDialog resultDialog = (LotteryResultCoinDialog) listener.dialog;
         resultDialog.dismiss();
         // The lottery result dialog's dismiss listener is invoked with false after the dialog is
         // gone.
         Function1<Boolean, Unit> dismissCallback = resultDialog.getDismissListener();
         if (dismissCallback != null) {
            dismissCallback.invoke(false);
         }
         return;
      }
      if (listener.dialog instanceof CoinCheckInExitDialog) {
         // The check-in exit dialog logs one event, one event pair and one view before dismissing.
         EventLogger7.INSTANCE.logEvent(StringDecryptor.decode(""));
         AnalyticsTracker4.instance.trackEventPair(StringDecryptor.decode(""), StringDecryptor.decode(""));
         AnalyticsTracker4.instance.trackView(StringDecryptor.decode(""));
         ((CoinCheckInExitDialog) listener.dialog).dismiss();
         return;
      }
      if (listener.dialog instanceof SkipGiftRainCountDownDialog) {
         GiftRainEventLogger.INSTANCE.logEventWithDetail(StringDecryptor.decode(""), null);
         ((SkipGiftRainCountDownDialog) listener.dialog).dismiss();
         return;
      }
      if (listener.dialog instanceof StepGameSignUpResultDialog) {
         StepGameSignUpResultDialog self = (StepGameSignUpResultDialog) listener.dialog;
         self.dismiss();
         // The reported value depends on isPrimary: 2000 when it is true, 6000 otherwise. It is
         // sent after the dialog is dismissed.
         EventLogger4.INSTANCE.reportWithValue(StringDecryptor.decode("Cg4="), (self.isPrimary() ? 2000 : 6000));
         return;
      }
      // The fallback branch treats the owner as an AddTimesDialog. Its cancel callback receives
      // false after the dialog is dismissed.
      AddTimesDialog dialog = (AddTimesDialog) listener.dialog;
      dialog.dismiss();
      Function1<Boolean, Unit> callback = dialog.getCancelCallback();
      if (callback != null) {
         callback.invoke(false);
      }
   }

   /**
    * Logs the helper's reward id together with coinAmount, so a listener built with 50 logs 50. It
    * then notifies the dialog listener with both bundles and CloseType.Button, and dismisses last.
    */
   static final void handleClose(CloseClickListener listener, View view, JoinPoint2 joinPoint2) {
      GiftRainRewardHelper owner = (GiftRainRewardHelper) listener.dialog;
      GiftRainEventLogger.INSTANCE.logEventWithCount(GiftRainRewardHelper.getRewardId(owner), Integer.valueOf(listener.coinAmount));
      RewardDialogHelper.DialogListener dialogListener = owner.getDialogListener();
      if (dialogListener != null) {
         dialogListener.onClose(listener.bundle, listener.savedState, RewardDialogHelper.CloseType.Button);
      }
      owner.dismiss();
   }

   /**
    * The BMI screen's close button only finishes the activity; BmiFactorBaseActivity.finish adds
    * the slide-out animation.
    */
   static final void closeBody(CloseClickListener listener, View view, JoinPoint2 point) {
      ((BmiFactorBaseActivity) listener.dialog).finish();
   }

   /**
    * The close callback hears of the button close, with both bundles, before dismissDialog runs.
    */
   static final void performClose(CloseClickListener closeClickListener, View view, JoinPoint2 joinPoint) {
      RewardRangeCoinDialogHelper dialog = (RewardRangeCoinDialogHelper) closeClickListener.dialog;
      RewardDialogHelper.CloseCallback callback = dialog.getCloseListener();
      if (callback != null) {
         callback.onClose(closeClickListener.bundle, closeClickListener.savedState, RewardDialogHelper.CloseType.Button);
      }
      dialog.dismissDialog();
   }

   // CloseClickClosure's body: the task-exit, sign-in and daily-prize dialogs' close buttons, else the range-coin dialog's.
   static final void onClickBody(CloseClickListener listener, View it, JoinPoint2 joinPoint) {
      // The task exit branch only runs the close callback; it does not dismiss the dialog itself.
      if (listener.dialog instanceof FragTaskExitDialog) {
         Function0<Unit> closeCallback = ((FragTaskExitDialog) listener.dialog).getCloseCallback();
         if (closeCallback != null) {
            Unit unit = closeCallback.invoke();
         }
      } else if (listener.dialog instanceof SignInByPhoneDialog) {
         LoginEventLogger.INSTANCE.logText(StringDecryptor.decode(""));
         ((SignInByPhoneDialog) listener.dialog).dismiss();
      } else if (listener.dialog instanceof DailyReportPrizeDialog) {
         // The daily prize dialog goes to handleClick, which dismisses it first and then runs its
         // close callback.
         handleClick(listener, it, joinPoint);
      } else {
         // Any other owner reaching this method is treated as a RewardRangeCoinDialogHelper.
         performClose(listener, it, joinPoint);
      }
   }

   /**
    * The lucky bag success dialog tracks a click and then dismisses.
    */
   static final void dismissOnClick(CloseClickListener listener, View view, JoinPoint2 point) {
      LuckyBagTracker.INSTANCE.trackClick(StringDecryptor.decode("Ki4="));
      ((DoLuckyBagSuccessDialog) listener.dialog).dismiss();
   }

   /**
    * The ticket result dialog tracks an event and then dismisses.
    */
   static final void onCloseClicked(CloseClickListener closeClickListener, View view, JoinPoint2 jp) {
      TicketTracker.INSTANCE.trackEvent(StringDecryptor.decode(""));
      ((FuliTicketResultDialog) closeClickListener.dialog).dismiss();
   }

   /**
    * The lucky wheel exit dialog tracks a view and then dismisses.
    */
   static final void dispatchClose(CloseClickListener listener, View view, JoinPoint2 joinPoint) {
      AnalyticsTracker4.instance.trackView(StringDecryptor.decode(""));
      ((LuckyWheelExitDialog) listener.dialog).dismiss();
   }

   @Override
   public final void onClick(View view) {
      // This owner bypasses the click aspect. Its close listener is notified and dismissDialog
      // runs directly inside onClick.
      if (dialog instanceof PunchFinishDialogHelper) {
         PunchFinishDialogHelper helper = (PunchFinishDialogHelper) dialog;
         RewardDialogHelper.Relay listener = helper.getCloseListener();
         if (listener != null) {
            listener.onClose(bundle, savedState, RewardDialogHelper.CloseType.Button);
         }
         helper.dismissDialog();
         return;
      }
      if (dialog instanceof AddTimesDialog) {
         // The same pattern is used by every branch below. Build a join point from the type's
         // static part, with this listener as both this and target and the view as the argument.
         // Wrap listener, view and join point in a closure, and pass it to traceClick with the
         // same flag 69648.
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(addTimesPart, this, this, view);
         ClickAspect.getInstance().traceClick((new CloseClickTask(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof LuckyWheelExitDialog) {
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(wheelExitPart, this, this, view);
         ClickAspect.getInstance().traceClick(new CloseClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof SkipGiftRainCountDownDialog) {
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(skipGiftRainPart, this, this, view);
         ClickAspect.getInstance().traceClick(new CloseClickClosure5(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof GiftRainRewardHelper) {
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(giftRainRewardPart, this, this, view);
         ClickAspect.getInstance().traceClick(new CloseClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof BmiFactorBaseActivity) {
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(bmiFactorPart, this, this, view);
         ClickAspect.getInstance().traceClick(new FinishClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof RewardRangeCoinDialogHelper) {
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(rangeCoinPart, this, this, view);
         ClickAspect.getInstance().traceClick(new CloseClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof FragTaskExitDialog || dialog instanceof SignInByPhoneDialog || dialog instanceof DailyReportPrizeDialog) {
         // These three types share one closure class and differ only in static part; onClickBody
         // then chooses the body by type again.
         JoinPoint2.JoinPointStaticPart staticPart = dialog instanceof FragTaskExitDialog ? fragTaskExitPart
               : dialog instanceof SignInByPhoneDialog ? signInByPhonePart : dailyPrizePart;
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, view);
         ClickAspect.getInstance().traceClick(new CloseClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof PrizeShortDialog) {
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(prizeShortPart, this, this, view);
         ClickAspect.getInstance().traceClick(new ShortCloseClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof LotteryResultCoinDialog) {
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(lotteryResultPart, this, this, view);
         ClickAspect.getInstance().traceClick(new CloseClickClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof DoLuckyBagSuccessDialog) {
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(luckyBagPart, this, this, view);
         ClickAspect.getInstance().traceClick(new CloseClickClosure4(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof CoinCheckInExitDialog) {
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(checkInExitPart, this, this, view);
         ClickAspect.getInstance().traceClick(new CloseClickRunnable(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof AppWidgetGuideDialog) {
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(widgetGuidePart, this, this, view);
         ClickAspect.getInstance().traceClick(new CloseClickClosure9(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof FuliTicketResultDialog) {
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ticketResultPart, this, this, view);
         ClickAspect.getInstance().traceClick(new CloseClickClosure2(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof StepGameSignUpResultDialog) {
         // The chain ends without an else, so a dialog of any other type ignores the click.
         GameClickHandlerCClosure closure = new GameClickHandlerCClosure(new Object[] {this, view, JoinPointFactory.makeJoinPoint(signUpResultPart, this, this, view)});
         ClickAspect.getInstance().traceClick(closure.linkClosureAndJoinPoint(69648));
      }
   }
}
