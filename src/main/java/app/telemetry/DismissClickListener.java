/*
 * Closes a dialog on click, passing through ClickAspect first. The constructor used decides which
 * of dialog and syncDialog is set, and onClick branches on syncDialog. For the sync dialog it
 * wraps a SyncDialogCloseTask around a join point from joinPointStaticPart; otherwise it wraps a
 * DismissClickJoinPoint around one from staticPart. Both static parts are built once at class
 * load.
 */
package app.telemetry;


import android.view.View;

/**
 * The close click of two dialogs: OfflineCoinDialog and SyncDataByPhoneDialog; each constructor sets
 * the dialog it closes.
 */
final class DismissClickListener implements View.OnClickListener {
    /**
     * Join point description for the offline-coin dialog's close click; joinPointStaticPart below
     * is the sync dialog's.
     */
    private static JoinPoint2.JoinPointStaticPart staticPart = null;
    private static JoinPoint2.JoinPointStaticPart joinPointStaticPart;
    final OfflineCoinDialog dialog;
    final SyncDataByPhoneDialog syncDialog;

    static {
        initJoinPoints();
    }

    DismissClickListener(OfflineCoinDialog offlineCoinDialog) {
        this.dialog = offlineCoinDialog;
        this.syncDialog = null;
    }

    DismissClickListener(SyncDataByPhoneDialog dialog) {
        super();
        this.dialog = null;
        this.syncDialog = dialog;
    }

    // Describes the onClick execution for the click aspect.
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("OfflineCoinDialog.kt", DismissClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.main.ui.OfflineCoinDialog$onCreateView$3", "android.view.View", "it", "", "void"), 67);
        JoinPointFactory syncFactory = new JoinPointFactory("SyncDataByPhoneDialog.kt", DismissClickListener.class);
        DismissClickListener.joinPointStaticPart = syncFactory.makeStaticPart("method-execution", syncFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.signin.ui.SyncDataByPhoneDialog$onCreate$1", "android.view.View", "it", "", "void"), 34);
    }

    /**
     * Body for the offline-coin case: reports an event, then dismisses dialog. Because it
     * dereferences dialog, it suits only listeners made with the OfflineCoinDialog constructor.
     */
    static final void handleClick(DismissClickListener dismissClickListener, View view, JoinPoint2 joinPoint) {
        IntEventReporter.INSTANCE.reportStringValue(StringDecryptor.decode(""));
        dismissClickListener.dialog.dismiss();
    }

    /**
     * Body for the sync-dialog case: it only dismisses syncDialog and reports no event.
     */
    static final void onClickBody(DismissClickListener listener, View v, JoinPoint2 jp) {
        listener.syncDialog.dismiss();
    }

    // Routes the click through the aspect, which then runs the click body.
    @Override
    public final void onClick(View view) {
        // A non-null syncDialog means the SyncDataByPhoneDialog constructor was used; the code
        // after this block handles the offline-coin dialog.
        if (syncDialog != null) {
            JoinPoint2 joinPoint = JoinPointFactory.makeJP(DismissClickListener.joinPointStaticPart, this, this, view);
            ClickAspect aspect = ClickAspect.getInstance();
            Object[] args = new Object[]{this, view, joinPoint};
            aspect.traceClick(new SyncDialogCloseTask(args).linkClosureAndJoinPoint(69648));
            return;
        }
        JoinPoint2 makeJoinPoint = JoinPointFactory.makeJP(staticPart, this, this, view);
        ClickAspect.getInstance().traceClick(new DismissClickJoinPoint(new Object[]{this, view, makeJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
