package app.telemetry;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private static kon.caz staticPart = null;
    final OfflineCoinDialog dialog;

    static {
        initJoinPoints();
    }

    DismissClickListener(OfflineCoinDialog offlineCoinDialog) {
        this.dialog = offlineCoinDialog;
    }

    // Describes the onClick execution for the click aspect.
    private static void initJoinPoints() {
        kow factory = new kow("OfflineCoinDialog.kt", DismissClickListener.class);
        staticPart = factory.caz("method-execution", factory.caz("11", "onClick", "com.norbefen.money.cn.main.ui.OfflineCoinDialog$onCreateView$3", "android.view.View", "it", "", "void"), 67);
    }

    static final void handleClick(DismissClickListener dismissClickListener, View view, kon joinPoint) {
        IntEventReporter.INSTANCE.reportStringValue(fcy.caz(""));
        dismissClickListener.dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        kon makeJoinPoint = kow.caz(staticPart, this, this, view);
        ClickAspect.getInstance().traceClick(new DismissClickJoinPoint(new Object[]{this, view, makeJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
