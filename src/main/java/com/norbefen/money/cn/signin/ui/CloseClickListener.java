/*
 * Closes the sign-in screen when its close button is tapped, after sending the click through a
 * click-tracking aspect. The static initializer builds one join-point signature when the class
 * loads. Each onClick wraps the listener, the view and a fresh join point into a click task and
 * hands it to the aspect. handleClose is the body that runs for the click: it logs an event and
 * finishes the host activity.
 */
package com.norbefen.money.cn.signin.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.telemetry.ClickAspect;
import app.telemetry.LoginEventLogger;
import app.telemetry.SignInStyleTwoClickTask;
import app.telemetry.StringDecryptor;
import app.telemetry.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

public final class CloseClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer and read by every onClick, so it is already filled in
     * before any click can arrive.
     */
    private static JoinPoint.StaticPart onClickSignature = null;
    final SignInStyleTwoFragment fragment;

    CloseClickListener(SignInStyleTwoFragment signInStyleTwoFragment) {
        this.fragment = signInStyleTwoFragment;
    }

    private static void initOnClickSignature() {
        JoinPointFactory factory;
        onClickSignature = (factory = new JoinPointFactory("SignInStyleTwoFragment.kt", CloseClickListener.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.signin.ui.SignInStyleTwoFragment$onViewCreated$1",
                "android.view.View", "it", "", "void"), 38);
    }

    /**
     * The event is logged before the activity is looked up, so it is recorded even when the
     * fragment is detached and getActivity returns null, in which case nothing is closed.
     */
    public static final void handleClose(CloseClickListener closeClickListener, View view, JoinPoint joinPoint) {
        LoginEventLogger.INSTANCE.logValue(StringDecryptor.decode(""));
        FragmentActivity activity = closeClickListener.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    // The click is routed through the click-tracking aspect, which then runs handleClose.
    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint = JoinPointFactory.makeJP(onClickSignature, this, this, view);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        // The array holds the listener, the view and the join point in that order, which is the
        // same order as handleClose's parameters.
        Object[] objArr = new Object[]{this, view, joinPoint};
        aspectOf.traceClick(new SignInStyleTwoClickTask(objArr).linkClosureAndJoinPoint(69648));
    }

    static {
        initOnClickSignature();
    }
}
