/*
 * Handles the accept button that setCallback installs on the privacy dialog. onClick packs itself,
 * the view and a join point into an AcceptClickClosure and hands it to ClickAspect.traceClick,
 * which leads to handleClick. handleClick records agreement, tracks an event, notifies the
 * callback and dismisses the dialog.
 */
package app.telemetry;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {

    final PrivacyPolicyBuilder outer;

    final CallbackHolder.Callback2 callback;

    AcceptClickListener(final PrivacyPolicyBuilder outer, final CallbackHolder.Callback2 callback) {
        super();
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onClick(final View v) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        ClickAspect aspectOf = ClickAspect.getInstance();
        Object[] objArr = {this, v, joinPoint};
        // The array order this, v, joinPoint is the slot order AcceptClickClosure reads back.
        aspectOf.traceClick(new AcceptClickClosure(objArr).linkClosureAndJoinPoint(69648));
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory(
                "PrivacyPolicyBuilder.java", AcceptClickListener.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory
                .makeMethodSig("1", "onClick",
                "", "android.view.View", "v", "", "void"), 209);
    }

    private static JoinPoint2.JoinPointStaticPart onClickStaticPart;

    static {
        // Runs once at class initialization, so onClickStaticPart is set before any click builds a
        // join point.
        initStaticParts();
    }

    // Actual click body, run through the click aspect's closure.
    static final void handleClick(final AcceptClickListener view, final View v, JoinPoint2 joinPoint) {
        // Agreement is stored before dismissDialog, so it is already recorded when dismissal
        // handling runs.
        PrivacyManager.getInstance(view.outer.context).setAgreed();
        view.outer.trackEvent(StringDecryptor.decode(""),
                StringDecryptor.decode(""));
        if (null != view.callback) {
            view.callback.onFailure();
        }
        view.outer.dismissDialog();
    }

}
