/*
 * Primary-button click listener for three dialogs; each constructor sets one dialog field and
 * nulls the other two. onClick picks a static join point by which field is set, wraps {listener,
 * view, joinPoint} in a closure and passes it to the click aspect. PrimaryClickClosure then runs
 * onClickBody for the new-user prize dialog or handleClick for the report dialog. The static parts
 * are built once by the static initializer.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.view.View;

final class PrimaryClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart;
    private static JoinPoint2.JoinPointStaticPart onClickStaticPart = null;
    private static JoinPoint2.JoinPointStaticPart reportStaticPart;
    final FragTaskNewUserPrizeDialog dialog;
    final PrizeDialog prizeDialog;
    final DailyReportPrizeDialog reportDialog;

    PrimaryClickListener(FragTaskNewUserPrizeDialog dialog) {
        this.dialog = dialog;
        this.prizeDialog = null;
        this.reportDialog = null;
    }

    PrimaryClickListener(PrizeDialog dialog) {
        this.dialog = null;
        prizeDialog = dialog;
        this.reportDialog = null;
    }

    PrimaryClickListener(DailyReportPrizeDialog dialog) {
        this.dialog = null;
        this.prizeDialog = null;
        this.reportDialog = dialog;
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void createJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskNewUserPrizeDialog.kt", PrimaryClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskNewUserPrizeDialog$onCreateView$1", "android.view.View", "it", "", "void"), 75);
        JoinPointFactory prizeFactory = new JoinPointFactory("FragTaskPrizeDialog.kt", PrimaryClickListener.class);
        onClickStaticPart = prizeFactory.makeStaticPart("method-execution", prizeFactory.makeSignature("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskPrizeDialog$onCreateView$1", "android.view.View", "it", "", "void"), 90);
        JoinPointFactory reportFactory = new JoinPointFactory("DailyReportPrizeDialog.kt", PrimaryClickListener.class);
        reportStaticPart = reportFactory.makeMethodExecution("method-execution", reportFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.DailyReportPrizeDialog$onCreate$1", "android.view.View", "it", "", "void"), 98);
    }

    // Body of onClick for the prize and report dialogs, run through the click aspect's closure
    static final void handleClick(PrimaryClickListener listener, View it, JoinPoint2 joinPoint) {
        // prizeDialog is tested first; otherwise reportDialog is dereferenced without a check, so
        // one of the two must be set.
        if (listener.prizeDialog != null) {
            listener.prizeDialog.dismiss();
            // Here loadAd returns a callback, unlike the boolean loadAd of
            // FragTaskNewUserPrizeDialog; it runs after the dismiss.
            Function0<Unit> action = listener.prizeDialog.loadAd();
            if (null != action) {
                Unit result = action.invoke();
            }
            return;
        }
        listener.reportDialog.dismiss();
        Function0<Unit> primaryCallback = listener.reportDialog.getPrimaryCallback();
        if (primaryCallback != null) {
            primaryCallback.invoke();
        }
    }

    static final void onClickBody(PrimaryClickListener listener, View it, JoinPoint2 joinPoint) {
        // With showAd off: dismiss, then the confirm callback. With it on, the dialog stays open
        // and an incentive ad is loaded; the ad listener calls the confirm callback after a
        // rewarded close.
        if (!listener.dialog.loadAd()) {
            listener.dialog.dismiss();
            Function0<Unit> confirmCallback = listener.dialog.getConfirmCallback();
            if (confirmCallback != null) {
                Unit unit = confirmCallback.invoke();
                return;
            }
            return;
        }
        FragTaskNewUserPrizeDialog fragTaskNewUserPrizeDialog = listener.dialog;
        Context context = fragTaskNewUserPrizeDialog.getContext();
        Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode("BgoPQABATA=="));
        fragTaskNewUserPrizeDialog.loadAd(context, AdMaterialManager.INSTANCE.resolveDavinciId(36));
    }

    @Override
    public final void onClick(View it) {
        // Tested in order: prizeDialog, then reportDialog, then the new-user dialog as the
        // fallback; the report and fallback paths share PrimaryClickClosure, which tells them
        // apart by the dialog field.
        if (prizeDialog != null) {
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, it);
            ClickAspect.getInstance().traceClick(new PrimaryClickAdvice(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
            return;
        }
        if (reportDialog != null) {
            JoinPoint2 jp = JoinPointFactory.makeJP(reportStaticPart, this, this, it);
            ClickAspect.getInstance().traceClick(new PrimaryClickClosure(new Object[]{this, it, jp}).linkClosureAndJoinPoint(69648));
            return;
        }
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, it);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, it, joinPoint};
        aspect.traceClick(new PrimaryClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    static {
        // Runs at class initialization, so every static part exists before the first onClick reads
        // it.
        createJoinPoints();
    }
}
