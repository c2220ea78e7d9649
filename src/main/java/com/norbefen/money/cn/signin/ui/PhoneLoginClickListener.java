/*
 * Opens the phone-number login dialog when the phone login button is tapped, and records the tap.
 * As with the close button, a static join-point signature is built once, and each onClick packs
 * the listener, the view and a new join point into a click task for the tracking aspect.
 * handleClick is the body that runs: it shows the dialog through the fragment's static helper,
 * then logs a pair of values whose first value comes from the fragment's arguments.
 */
package com.norbefen.money.cn.signin.ui;

import android.os.Bundle;
import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.LoginEventLogger;
import app.telemetry.SignInStyleOneClickTask;
import app.telemetry.StringDecryptor;
import app.telemetry.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

public final class PhoneLoginClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer before any click is handled; each onClick passes it to
     * makeJP.
     */
    private static JoinPoint.StaticPart onClickSignature = null;
    final SignInStyleTwoFragment fragment;

    PhoneLoginClickListener(SignInStyleTwoFragment signInStyleTwoFragment) {
        this.fragment = signInStyleTwoFragment;
    }

    private static void initOnClickSignature() {
        JoinPointFactory factory;
        onClickSignature = (factory = new JoinPointFactory("SignInStyleTwoFragment.kt", PhoneLoginClickListener.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.signin.ui.SignInStyleTwoFragment$onViewCreated$2",
                "android.view.View", "it", "", "void"), 42);
    }

    /**
     * The dialog is opened before the event is logged, so a failure while logging cannot stop the
     * dialog from appearing.
     */
    public static final void handleClick(PhoneLoginClickListener phoneLoginClickListener, View view, JoinPoint joinPoint) {
        String str;
        SignInStyleTwoFragment.launchLoginDialog(phoneLoginClickListener.fragment);
        Bundle arguments = phoneLoginClickListener.fragment.getArguments();
        // A fixed fallback string is used both when the fragment has no arguments and when the
        // arguments lack the key, so logPair never gets a null first value.
        if (arguments == null || (str = arguments.getString(StringDecryptor.decode(""))) == null) {
            str = StringDecryptor.decode("");
        }
        LoginEventLogger.INSTANCE.logPair(str, StringDecryptor.decode(""));
    }

    // The click is routed through the click-tracking aspect, which then runs handleClick.
    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint = JoinPointFactory.makeJP(onClickSignature, this, this, view);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] objArr = new Object[]{this, view, joinPoint};
        aspectOf.traceClick(new SignInStyleOneClickTask(objArr).linkClosureAndJoinPoint(69648));
    }

    static {
        initOnClickSignature();
    }
}
