/*
 * Handles the click on OfflineCoinDialog's reward-ad button. onClick builds a join point from the
 * static part prepared at class load, then passes ClickAspect a CoinTaskClickRunnable that holds
 * this listener, the view and that join point. handleClick is a static method that takes the
 * listener as its first argument and does the click's work: it reports an event, resolves an ad id
 * and asks the dialog to show an ad.
 */
package app.telemetry;

import android.view.View;

final class AdClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart = null;
    final OfflineCoinDialog dialog;

    static {
        // Runs once at class load, so staticPart is set before any onClick reads it.
        initJoinPoints();
    }

    AdClickListener(OfflineCoinDialog offlineCoinDialog) {
        this.dialog = offlineCoinDialog;
    }

    // Describes the onClick execution for the click aspect.
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("OfflineCoinDialog.kt", AdClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.main.ui.OfflineCoinDialog$onCreateView$2", "android.view.View", "it", "", "void"), 62);
    }

    /**
     * Reports an event and asks AdMaterialManager for an id with argument 0. It then shows an ad
     * using the context the dialog was constructed with, fetched through getDialogContext.
     */
    static final void handleClick(AdClickListener adClickListener, View view, JoinPoint2 joinPoint) {
        IntEventReporter.INSTANCE.reportStringValue(StringDecryptor.decode(""));
        int resolveDavinciId = AdMaterialManager.INSTANCE.resolveDavinciId(0);
        OfflineCoinDialog offlineCoinDialog = adClickListener.dialog;
        offlineCoinDialog.showAd(OfflineCoinDialog.getDialogContext(offlineCoinDialog), resolveDavinciId);
    }

    @Override
    public final void onClick(View view) {
        // The join point records this listener as both this and target, with the clicked view as
        // its argument.
        JoinPoint2 makeJoinPoint = JoinPointFactory.makeJP(staticPart, this, this, view);
        ClickAspect.getInstance().traceClick(new CoinTaskClickRunnable(new Object[]{this, view, makeJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
