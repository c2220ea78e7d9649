/*
 * Secondary-button click handling: each public constructor delegates to the private one with only
 * its own dialog argument. onClick picks a static join point and closure type by testing the
 * fields in a fixed order, then hands {listener, view, joinPoint} to ClickAspect.traceClick.
 * handleClick dispatches to the matching body and falls back to the new-user prize dialog. The
 * AspectJ static parts are built once at class initialization.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

/**
 * The secondary button of six dialogs (FragTaskNewUserPrizeDialog, PrizeDialog, DoLuckyBagSuccessDialog,
 * AwardStepTaskTipDialog, SkipGiftRainCountDownDialog, DailyReportPrizeDialog); each listener serves the dialog it
 * was made with, its click running through the click aspect.
 */
final class SecondaryClickListener implements View.OnClickListener {
    /**
     * One static part per dialog, assigned once in createJoinPoints and shared by all listeners;
     * joinPointSignature belongs to AwardStepTaskTipDialog.
     */
    private static JoinPoint.StaticPart staticPart;
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private static JoinPoint.StaticPart luckyBagStaticPart = null;
    private static JoinPoint.StaticPart joinPointSignature = null;
    private static JoinPoint.StaticPart giftRainStaticPart = null;
    private static JoinPoint.StaticPart reportStaticPart;
    final FragTaskNewUserPrizeDialog dialog;
    final PrizeDialog prizeDialog;
    final DoLuckyBagSuccessDialog luckyBagDialog;
    final AwardStepTaskTipDialog tipDialog;
    final SkipGiftRainCountDownDialog giftRainDialog;
    final DailyReportPrizeDialog reportDialog;

    /**
     * The five other fields are left null, and onClick and handleClick rely on that to tell the
     * dialogs apart.
     */
    private SecondaryClickListener(FragTaskNewUserPrizeDialog dialog, PrizeDialog prizeDialog,
                                   DoLuckyBagSuccessDialog luckyBagDialog, AwardStepTaskTipDialog tipDialog,
                                   SkipGiftRainCountDownDialog giftRainDialog, DailyReportPrizeDialog reportDialog) {
        this.dialog = dialog;
        this.prizeDialog = prizeDialog;
        this.luckyBagDialog = luckyBagDialog;
        this.tipDialog = tipDialog;
        this.giftRainDialog = giftRainDialog;
        this.reportDialog = reportDialog;
    }

    SecondaryClickListener(FragTaskNewUserPrizeDialog dialog) {
        this(dialog, null, null, null, null, null);
    }

    /* package */ SecondaryClickListener(PrizeDialog dialog) {
        this(null, dialog, null, null, null, null);
    }

    SecondaryClickListener(DoLuckyBagSuccessDialog dialog) {
        this(null, null, dialog, null, null, null);
    }

    SecondaryClickListener(AwardStepTaskTipDialog dialog) {
        this(null, null, null, dialog, null, null);
    }

    SecondaryClickListener(SkipGiftRainCountDownDialog skipGiftRainCountDownDialog) {
        this(null, null, null, null, skipGiftRainCountDownDialog, null);
    }

    SecondaryClickListener(DailyReportPrizeDialog dialog) {
        this(null, null, null, null, null, dialog);
    }

    // Builds the static join points that describe each dialog's onClick for the click aspect.
    private static void createJoinPoints() {
        // One AspectJ Factory per source file; each makeSJP records a method-execution of
        // onClick(View it) in that dialog's lambda class at the given line.
        Factory factory = new Factory("FragTaskNewUserPrizeDialog.kt", SecondaryClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskNewUserPrizeDialog$onCreateView$2", "android.view.View", "it", "", "void"), 89);
        factory = new Factory("FragTaskPrizeDialog.kt", SecondaryClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskPrizeDialog$onCreateView$2", "android.view.View", "it", "", "void"), 100);
        factory = new Factory("DoLuckyBagSuccessDialog.kt", SecondaryClickListener.class);
        luckyBagStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.luckybag.DoLuckyBagSuccessDialog$onCreate$4", "android.view.View", "it", "", "void"), 66);
        factory = new Factory("AwardStepTaskTipDialog.kt", SecondaryClickListener.class);
        joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.main.ui.AwardStepTaskTipDialog$onCreateView$2", "android.view.View", "it", "", "void"), 37);
        factory = new Factory("SkipGiftRainCountDownDialog.kt", SecondaryClickListener.class);
        giftRainStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.rain.ui.SkipGiftRainCountDownDialog$onCreateView$3", "android.view.View", "it", "", "void"), 68);
        factory = new Factory("DailyReportPrizeDialog.kt", SecondaryClickListener.class);
        reportStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.DailyReportPrizeDialog$onCreate$2", "android.view.View", "it", "", "void"), 108);
    }

    /**
     * New-user prize body: dismiss, then the cancel callback if set; listener.dialog is used
     * unchecked, so this must be reached only when that field is set.
     */
    static final void onClickBody(SecondaryClickListener listener, View it, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        Function0<Unit> cancelCallback = listener.dialog.getCancelCallback();
        if (cancelCallback != null) {
            Unit unit = cancelCallback.invoke();
        }
    }

    /**
     * The lucky-bag secondary button only dismisses and runs no callback.
     */
    static final void dismissOnClick(SecondaryClickListener listener, View view, JoinPoint point) {
        listener.luckyBagDialog.dismiss();
    }

    /**
     * The tip dialog's callback runs before the dismiss, while the other bodies dismiss first.
     */
    static final void runSecondaryClick(SecondaryClickListener listener, View view, JoinPoint joinPoint) {
        Function0<Unit> callback = listener.tipDialog.onAdDismissed();
        if (callback != null) {
            callback.invoke();
        }

        listener.tipDialog.dismiss();
    }

    // Body of onClick, run through the click aspect's closure: the body of the dialog this listener serves
    static final void handleClick(SecondaryClickListener listener, View view, JoinPoint joinPoint) {
        // The test order here (prize, gift rain, report, lucky bag, tip) differs from onClick's,
        // but only one field is set, so the outcome is the same.
        if (listener.prizeDialog != null) {
            listener.prizeDialog.dismiss();
            Function0<Unit> action = listener.prizeDialog.getSecondaryAction();
            if (action != null) {
                Unit result = action.invoke();
            }
        } else if (listener.giftRainDialog != null) {
            // Logs a gift-rain event before dismissing; no callback is invoked.
            GiftRainEventLogger.INSTANCE.logEventWithDetail(StringDecryptor.decode(""), null);
            listener.giftRainDialog.dismiss();
        } else if (listener.reportDialog != null) {
            listener.reportDialog.dismiss();
            Function0<Unit> secondaryCallback = listener.reportDialog.getSecondaryCallback();
            if (secondaryCallback != null) {
                secondaryCallback.invoke();
            }
        } else if (listener.luckyBagDialog != null) {
            dismissOnClick(listener, view, joinPoint);
        } else if (listener.tipDialog != null) {
            runSecondaryClick(listener, view, joinPoint);
        } else {
            onClickBody(listener, view, joinPoint);
        }
    }

    @Override
    public final void onClick(View view) {
        // The aspect is looked up once per click and used by whichever branch runs.
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] state;
        if (prizeDialog != null) {
            state = new Object[]{this, view, Factory.makeJP(onClickStaticPart, this, this, view)};
            aspect.traceClick(new SecondaryClickAdvice(state).linkClosureAndJoinPoint(69648));
        } else if (luckyBagDialog != null) {
            state = new Object[]{this, view, Factory.makeJP(luckyBagStaticPart, this, this, view)};
            aspect.traceClick(new SecondaryClickClosure(state).linkClosureAndJoinPoint(69648));
        } else if (tipDialog != null) {
            state = new Object[]{this, view, Factory.makeJP(joinPointSignature, this, this, view)};
            aspect.traceClick(new SecondaryClickClosure2(state).linkClosureAndJoinPoint(69648));
        } else if (giftRainDialog != null) {
            state = new Object[]{this, view, Factory.makeJP(giftRainStaticPart, this, this, view)};
            aspect.traceClick(new SecondaryClickClosure3(state).linkClosureAndJoinPoint(69648));
        } else if (reportDialog != null) {
            state = new Object[]{this, view, Factory.makeJP(reportStaticPart, this, this, view)};
            // The report, lucky-bag and fallback branches all use SecondaryClickClosure, so those
            // three are told apart only by the listener's fields.
            aspect.traceClick(new SecondaryClickClosure(state).linkClosureAndJoinPoint(69648));
        } else {
            // PrizeDialogClickAdvice, named here before, runs DialogClickListener's body and cannot take this listener
            state = new Object[]{this, view, Factory.makeJP(staticPart, this, this, view)};
            aspect.traceClick(new SecondaryClickClosure(state).linkClosureAndJoinPoint(69648));
        }
    }

    static {
        // Runs when the class initializes, so every static part is set before any onClick builds a
        // join point from it.
        createJoinPoints();
    }
}
