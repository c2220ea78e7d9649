/*
 * Handles the give-up button of several dialogs. Each package-private constructor stores its
 * dialog in one of six fields and sets the other five to null, and onClick branches on which field
 * is set. SignResultDialog is handled inline. The other dialogs go through ClickAspect, using a
 * per-click join point built from that dialog's static part, which the static block creates once.
 * Each body method reads only its own dialog field, so it must run only for a listener built for
 * that dialog.
 */
package app.telemetry;


import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The give-up click of five dialogs (FragTaskCommonDialog, FragTaskExitDialog, FragTaskSignResultDialog,
 * LotteryResultCoinDialog, RangeStealTimesDialog, SignResultDialog); each constructor sets the dialog it belongs to.
 */
final class GiveUpClickListener implements View.OnClickListener {
    /**
     * Static parts, one for each dialog routed through ClickAspect. SignResultDialog has none
     * because onClick handles it without the aspect.
     */
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;
    private static JoinPoint2.JoinPointStaticPart staticPart;
    private static JoinPoint2.JoinPointStaticPart onClickStaticPart = null;
    private static JoinPoint2.JoinPointStaticPart lotteryStaticPart = null;
    private static JoinPoint2.JoinPointStaticPart rangeJoinPoint;
    /**
     * Only the field that matches the constructor used may be non-null. onClick tests them in a
     * fixed order, so the order of its checks decides which path a listener takes.
     */
    final FragTaskCommonDialog dialog;
    final FragTaskExitDialog exitDialog;
    final FragTaskSignResultDialog signResultDialog;
    final LotteryResultCoinDialog lotteryDialog;
    final RangeStealTimesDialog rangeDialog;
    final SignResultDialog resultDialog;

    static {
        initJoinPoints();
        createJoinPoints();
        initStaticPart();
        makeJoinPoint();
        initRangeJoinPoints();
    }

    /**
     * Shared by every public constructor, each of which passes its dialog in its own position and
     * null for the rest.
     */
    private GiveUpClickListener(FragTaskCommonDialog dialog, FragTaskExitDialog exitDialog, FragTaskSignResultDialog signResultDialog,
                                LotteryResultCoinDialog lotteryDialog, RangeStealTimesDialog rangeDialog, SignResultDialog resultDialog) {
        this.dialog = dialog;
        this.exitDialog = exitDialog;
        this.signResultDialog = signResultDialog;
        this.lotteryDialog = lotteryDialog;
        this.rangeDialog = rangeDialog;
        this.resultDialog = resultDialog;
    }

    GiveUpClickListener(FragTaskCommonDialog dialog) {
        this(dialog, null, null, null, null, null);
    }

    GiveUpClickListener(FragTaskExitDialog dialog) {
        this(null, dialog, null, null, null, null);
    }

    GiveUpClickListener(FragTaskSignResultDialog dialog) {
        this(null, null, dialog, null, null, null);
    }

    GiveUpClickListener(LotteryResultCoinDialog dialog) {
        this(null, null, null, dialog, null, null);
    }

    GiveUpClickListener(RangeStealTimesDialog dialog) {
        this(null, null, null, null, dialog, null);
    }

    GiveUpClickListener(SignResultDialog dialog) {
        this(null, null, null, null, null, dialog);
    }

    private static void initJoinPoints() {
        // The factory is tied to the dialog's source-file name and to this class. The signature
        // names that dialog's listener method as the onClick being wrapped.
        JoinPointFactory factory = new JoinPointFactory("FragTaskCommonDialog.kt", GiveUpClickListener.class);
        joinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskCommonDialog$initListener$2", "android.view.View", "it", "", "void"), 112);
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void createJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskExitDialog.kt", GiveUpClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskExitDialog$onCreate$2", "android.view.View", "it", "", "void"), 27);
    }

    private static void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskSignResultDialog.kt", GiveUpClickListener.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskSignResultDialog$initListener$2", "android.view.View", "it", "", "void"), 77);
    }

    private static void makeJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("LotteryResultCoinDialog.kt", GiveUpClickListener.class);
        lotteryStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryResultCoinDialog$initListener$2", "android.view.View", "it", "", "void"), 69);
    }

    private static void initRangeJoinPoints() {
        JoinPointFactory jFactory = new JoinPointFactory("RangeStealTimesDialog.kt", GiveUpClickListener.class);
        rangeJoinPoint = jFactory.makeStaticPart("method-execution", jFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.range.widget.RangeStealTimesDialog$onCreate$2", "android.view.View", "it", "", "void"), 51);
    }

    /**
     * FragTaskCommonDialog body: dismiss first, then run onGiveUpClick if it is set.
     */
    static final void onGiveUpClicked(GiveUpClickListener listener, View view, JoinPoint2 clickJoinPoint) {
        listener.dialog.dismiss();
        Function0<Unit> callback = listener.dialog.getOnGiveUpClick();
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * FragTaskExitDialog body: runs the give-up callback if one is set and ignores the returned
     * Unit. It does not dismiss the dialog.
     */
    static final void onClickBody(GiveUpClickListener listener, View it, JoinPoint2 joinPoint) {
        Function0<Unit> giveUpCallback = listener.exitDialog.getGiveUpCallback();
        if (giveUpCallback != null) {
            Unit unit = giveUpCallback.invoke();
        }
    }

    /**
     * Uses the lottery dialog when that field is set. Otherwise it uses signResultDialog, which
     * must then be non-null. In both cases it dismisses and reports false to the dismiss listener.
     */
    static final void handleClick(GiveUpClickListener listener, View view, JoinPoint2 thisJoinPoint) {
        if (listener.lotteryDialog != null) {
            listener.lotteryDialog.dismiss();
            Function1<Boolean, Unit> callback = listener.lotteryDialog.getDismissListener();
            if(callback != null) {
                callback.invoke(false);
            }
            return;
        }
        listener.signResultDialog.dismiss();
        Function1<Boolean, Unit> onDismiss = listener.signResultDialog.getOnDismiss();
        if (onDismiss != null) {
            onDismiss.invoke(false);
        }

        // For the sign-result dialog the start event follows the dismiss callback and carries the
        // task name and source.
        EventReporter5.INSTANCE.reportStartEvent(StringDecryptor.decrypt(""), listener.signResultDialog.getTaskName(), listener.signResultDialog.getTaskSource());
    }

    /**
     * RangeStealTimesDialog body: logs the range info before dismissing, so the info is read while
     * the dialog is still open.
     */
    static final void performGiveUp(GiveUpClickListener giveUpClickListener, View view, JoinPoint2 joinPoint) {
        AnalyticsTracker5.INSTANCE.logPairEvent(StringDecryptor.decode(""), giveUpClickListener.rangeDialog.getRangeInfo());
        giveUpClickListener.rangeDialog.dismiss();
    }

    // The click body runs through ClickAspect as a closure bound to this join point.
    @Override
    public final void onClick(View view) {
        // SignResultDialog is checked first and needs no join point: dismiss, report false, then
        // send an event with the dialog's tag, placement and source.
        if (resultDialog != null) {
            resultDialog.dismiss();
            Function1<Boolean, Unit> resultCallback = resultDialog.getResultCallback();
            if (resultCallback != null) {
                resultCallback.invoke(false);
            }
            AnalyticsEvents.INSTANCE.sendQuad(StringDecryptor.decode("Cg4="), resultDialog.getTag(),
                resultDialog.getPlacement(), resultDialog.getSource()
            );
            return;
        }
        if (lotteryDialog != null) {
            // The lottery dialog gets its own closure type, separate from the shared one used
            // below.
            JoinPoint2 joinPoint = JoinPointFactory.makeJP(lotteryStaticPart, this, this, view);
            ClickAspect aspect = ClickAspect.getInstance();
            Object[] args = {this, view, joinPoint};
            aspect.traceClick(new GiveUpClickClosure3(args).linkClosureAndJoinPoint(69648));
            return;
        }
        // Chooses the static part from the first non-null field, in the order
        // FragTaskCommonDialog, FragTaskExitDialog, FragTaskSignResultDialog. When none of them is
        // set it falls back to RangeStealTimesDialog's static part.
        JoinPoint2.JoinPointStaticPart part = dialog != null ? joinPoint : exitDialog != null ? staticPart : signResultDialog != null ? onClickStaticPart : rangeJoinPoint;
        JoinPoint2 clickJoinPoint = JoinPointFactory.makeJP(part, this, this, view);
        ClickAspect.getInstance().traceClick(new GiveUpClickClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
