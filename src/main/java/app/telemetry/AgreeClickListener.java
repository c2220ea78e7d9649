/*
 * Handles the agree button that setAgreeButton installs on the privacy dialog. onClick routes
 * through ClickAspect.traceClick with an AgreeClickClosure holding this listener, the view and a
 * join point. handleClick then records agreement, tracks an event, forwards a positive-button
 * click to the supplied DialogInterface listener and dismisses the dialog.
 */
package app.telemetry;

import android.content.DialogInterface;
import android.view.View;

class AgreeClickListener implements View.OnClickListener {

    final PrivacyPolicyBuilder outer;

    final DialogInterface.OnClickListener listener;

    AgreeClickListener(final PrivacyPolicyBuilder outer, final DialogInterface.OnClickListener listener) {
        super();
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onClick(final View v) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        ClickAspect aspectOf = ClickAspect.getInstance();
        Object[] objArr = {this, v, joinPoint};
        aspectOf.traceClick(new AgreeClickClosure(objArr).linkClosureAndJoinPoint(69648));
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory(
                "PrivacyPolicyBuilder.java", AgreeClickListener.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory
                .makeMethodSig("1", "onClick",
                "", "android.view.View", "v", "", "void"), 190);
    }

    private static JoinPoint2.JoinPointStaticPart onClickStaticPart;

    static {
        // Builds the static part once at class load, and every onClick reuses it.
        initStaticParts();
    }

    // Actual click body, run through the click aspect's closure.
    static final void handleClick(final AgreeClickListener view, final View v, JoinPoint2 joinPoint) {
        PrivacyManager.getInstance(view.outer.context).setAgreed();
        view.outer.trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""));
        if (null != view.listener) {
            // Passes the outer dialog and BUTTON_POSITIVE, so the caller's listener gets the same
            // arguments as a standard positive-button click.
            view.listener.onClick(view.outer.dialog, DialogInterface.BUTTON_POSITIVE);
        }
        view.outer.dismissDialog();
    }

}
