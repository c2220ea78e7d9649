/*
 * Routes clicks on the action buttons of several dialogs to a body method chosen by the dialog's
 * runtime type. The static block builds one static join point per routed dialog when the class
 * loads. onClick handles PunchFinishDialogHelper inline. For every other dialog it builds a
 * per-click join point from the matching static part, packs this listener, the view and that join
 * point into a closure, and hands the closure to ClickAspect.traceClick.
 * ActionClickListenerClosure, for example, passes them on to onActionClicked. The body methods
 * cast the shared dialog field back to a concrete type, so the type checks in onClick and in the
 * bodies must stay in step.
 */
package app.telemetry;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.view.View;

// The action buttons' click listener of several dialogs: the dialog that made it picks the click body.
// Other dialogs' listeners of this name (ActionClickListener.N.java) join here as their dialogs compile.
final class ActionClickListener implements View.OnClickListener {
    /**
     * Static descriptors, one per dialog routed through ClickAspect. Each is written once by its
     * own init method in the static block, and onClick only reads them.
     */
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;
    private static JoinPoint2.JoinPointStaticPart onClickStaticPart = null;
    private static JoinPoint2.JoinPointStaticPart lotteryStaticPart = null;
    private static JoinPoint2.JoinPointStaticPart joinPointSignature = null;
    private static JoinPoint2.JoinPointStaticPart skipCountDownJoinPoint = null;
    private static JoinPoint2.JoinPointStaticPart clickJoinPoint = null;
    /**
     * Holds the dialog or helper that owns the button. It is typed as Object so one listener class
     * can serve every dialog, and onClick and the body methods branch on its runtime type.
     */
    final Object dialog;
    static {
        // The order of these calls does not matter, because each one writes a different static
        // field.
        initJoinPoints();
        initStaticPart();
        makeJoinPoint();
        initSignatures();
        initSkipCountDownJoinPoints();
        initTicketJoinPoints();
    }

    /**
     * Set only by the PunchFinishDialogHelper constructor and read only in that helper's branch of
     * onClick. It stays null when the one-argument constructor is used.
     */
    private Context context;

    /**
     * Used by dialogs whose click body needs no separate context, such as
     * FragTaskCommonDialog.initListeners.
     */
    ActionClickListener(Object dialog) {
        this.dialog = dialog;
    }

    // PunchFinishDialogHelper's action button: report, then the helper's confirm.
    ActionClickListener(PunchFinishDialogHelper helper, Context context) {
        this.dialog = helper;
        this.context = context;
    }

    private static void initJoinPoints() {
        // The factory is tied to a source-file name and to this class. The static part names the
        // dialog's listener method, so ClickAspect sees the click as that dialog's onClick.
        JoinPointFactory factory = new JoinPointFactory("FragTaskCommonDialog.kt", ActionClickListener.class);
        joinPoint = factory.createStaticPart("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskCommonDialog$initListener$1", "android.view.View", "it", "", "void"), 108);
    }

    private static void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskSignResultDialog.kt", ActionClickListener.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskSignResultDialog$initListener$1", "android.view.View", "it", "", "void"), 72);
    }

    private static void makeJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("LotteryResultCoinDialog.kt", ActionClickListener.class);
        lotteryStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryResultCoinDialog$initListener$1", "android.view.View", "it", "", "void"), 64);
    }

    private static void initSignatures() {
        JoinPointFactory factory = new JoinPointFactory("AwardStepTaskTipDialog.kt", ActionClickListener.class);
        joinPointSignature = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.main.ui.AwardStepTaskTipDialog$onCreateView$1", "android.view.View", "it", "", "void"), 33);
    }

    private static void initSkipCountDownJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SkipGiftRainCountDownDialog.kt", ActionClickListener.class);
        skipCountDownJoinPoint = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.rain.ui.SkipGiftRainCountDownDialog$onCreateView$2", "android.view.View", "it", "", "void"), 63);
    }

    // Builds the static join point describing FuliTicketResultDialog's onClick so the click aspect can wrap it.
    private static void initTicketJoinPoints() {
        JoinPointFactory jPFactory = new JoinPointFactory("FuliTicketResultDialog.kt", ActionClickListener.class);
        clickJoinPoint = jPFactory.makeStaticPart("method-execution", jPFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fuliticket.FuliTicketResultDialog$onCreate$4", "android.view.View", "it", "", "void"), 51);
    }

    /**
     * Body for AwardStepTaskTipDialog. It runs the dialog's ad-shown callback first, if one is
     * set, then shows an ad in the slot that AdMaterialManager resolves, using the dialog's
     * context. The cast throws ClassCastException for any other dialog type.
     */
    static final void runActionClick(ActionClickListener listener, View view, JoinPoint2 joinPoint) {
        AwardStepTaskTipDialog dialog = (AwardStepTaskTipDialog) listener.dialog;
        Function0<Unit> callback = dialog.onAdShown();
        if (callback != null) {
            callback.invoke();
        }

        dialog.showAd(AwardStepTaskTipDialog.getContext(dialog), AdMaterialManager.INSTANCE.resolveDavinciId(29));
    }

    /**
     * Handles FuliTicketResultDialog by tracking the ticket name and note and then dismissing. Any
     * other dialog is cast to FragTaskCommonDialog, which is the type the default branch of
     * onClick reaches here through ActionClickListenerClosure.
     */
    static final void onActionClicked(ActionClickListener listener, View view, JoinPoint2 clickJoinPoint) {
        if (listener.dialog instanceof FuliTicketResultDialog) {
            TicketTracker.INSTANCE.trackEventWithParams(StringDecryptor.decode("Cg4="), FuliTicketResultDialog.getTicketName((FuliTicketResultDialog) listener.dialog), FuliTicketResultDialog.getTicketNote((FuliTicketResultDialog) listener.dialog));
            ((FuliTicketResultDialog) listener.dialog).dismiss();
            return;
        }
        FragTaskCommonDialog dialog = (FragTaskCommonDialog) listener.dialog;
        // Dismissing comes before onActionClick, so the callback runs once the dialog is already
        // closing.
        dialog.dismiss();
        Function0<Unit> callback = dialog.getOnActionClick();
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Body shared by three dialogs. SkipGiftRainCountDownDialog logs an event and shows an ad.
     * LotteryResultCoinDialog dismisses, runs its action callback and tracks a start. Any other
     * dialog is cast to FragTaskSignResultDialog.
     */
    static final void handleClick(ActionClickListener listener, View view, JoinPoint2 thisJoinPoint) {
        if (listener.dialog instanceof SkipGiftRainCountDownDialog) {
            GiftRainEventLogger.INSTANCE.logEventWithDetail(StringDecryptor.decode(""), StringDecryptor.decode(""));
            int adSlot = AdMaterialManager.INSTANCE.resolveDavinciId(0);
            SkipGiftRainCountDownDialog skipGiftRainCountDownDialog = (SkipGiftRainCountDownDialog) listener.dialog;
            skipGiftRainCountDownDialog.showAd(SkipGiftRainCountDownDialog.getDialogContext(skipGiftRainCountDownDialog), adSlot);
            return;
        }
        if (listener.dialog instanceof LotteryResultCoinDialog) {
            LotteryResultCoinDialog lotteryDialog = (LotteryResultCoinDialog) listener.dialog;
            // Dismissing first means the action callback, and then the start tracking, happen with
            // the dialog already closing.
            lotteryDialog.dismiss();
            Function0<Unit> callback = lotteryDialog.getActionListener();
            if(callback != null) {
                callback.invoke();
            }

            EventTracker6.INSTANCE.trackStart();
            return;
        }
        // Reached only when the dialog is neither of the two types above; any type other than
        // FragTaskSignResultDialog throws ClassCastException here.
        FragTaskSignResultDialog dialog = (FragTaskSignResultDialog) listener.dialog;
        dialog.dismiss();
        Function0<Unit> onConfirm = dialog.getOnConfirm();
        if (onConfirm != null) {
            onConfirm.invoke();
        }

        // The event is sent after the confirm callback and carries the dialog's task name and
        // source.
        EventReporter5.INSTANCE.reportStartEvent(StringDecryptor.decode("Cg4="), dialog.getTaskName(), dialog.getTaskSource());
    }

    // The click body runs through ClickAspect as a closure bound to this join point.
    @Override
    public final void onClick(View view) {
        // The helper branch reports an event and confirms directly, using the context from the
        // two-argument constructor. It builds no join point and does not go through ClickAspect.
        if (dialog instanceof PunchFinishDialogHelper) {
            PunchEventReporter.INSTANCE.reportEventPair(
                StringDecryptor.decode(""),
                StringDecryptor.decode("")
            );
            ((PunchFinishDialogHelper) dialog).onConfirmClick(context);
            return;
        }
        if (dialog instanceof FragTaskSignResultDialog) {
            // Every aspect branch follows the same pattern. It passes this listener as both this
            // and target and the view as the argument, stores them in the order [this, view,
            // joinPoint] that the closures read back, and passes the same 69648 to
            // linkClosureAndJoinPoint.
            JoinPoint2 signJoinPoint = JoinPointFactory.makeJP(onClickStaticPart, this, this, view);
            ClickAspect.getInstance().traceClick(new ActionClickClosure(new Object[]{this, view, signJoinPoint}).linkClosureAndJoinPoint(69648));
        } else if (dialog instanceof LotteryResultCoinDialog) {
            JoinPoint2 lotteryJoinPoint = JoinPointFactory.createJoinPoint(lotteryStaticPart, this, this, view);
            ClickAspect aspect = ClickAspect.getInstance();
            Object[] args = {this, view, lotteryJoinPoint};
            aspect.traceClick(new ActionClickClosure3(args).linkClosureAndJoinPoint(69648));
        } else if (dialog instanceof AwardStepTaskTipDialog) {
            JoinPoint2 tipJoinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, view);
            ClickAspect aspect = ClickAspect.getInstance();
            Object[] state = new Object[]{this, view, tipJoinPoint};
            aspect.traceClick(new ActionClickClosure4(state).linkClosureAndJoinPoint(69648));
        } else if (dialog instanceof SkipGiftRainCountDownDialog) {
            JoinPoint2 joinPoint2 = JoinPointFactory.makeJP(skipCountDownJoinPoint, this, this, view);
            ClickAspect aspect = ClickAspect.getInstance();
            Object[] objArr = {this, view, joinPoint2};
            ActionClickClosure5 closure5 = new ActionClickClosure5(objArr);
            aspect.traceClick(closure5.linkClosureAndJoinPoint(69648));
        } else if (dialog instanceof FuliTicketResultDialog) {
            // The local joinPoint shadows the static field of the same name. The static part read
            // here is the field clickJoinPoint, which describes FuliTicketResultDialog.
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, view);
            ClickAspect aspect = ClickAspect.getInstance();
            Object[] args = {this, view, joinPoint};
            aspect.traceClick(new ActionClickClosure2(args).linkClosureAndJoinPoint(69648));
        } else {
            // Default branch, for FragTaskCommonDialog and any type not tested above. The local
            // clickJoinPoint shadows the static field, and the static part read here is the field
            // joinPoint.
            JoinPoint2 clickJoinPoint = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
            ClickAspect.getInstance().traceClick(new ActionClickListenerClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
        }
    }
}
