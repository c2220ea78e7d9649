package com.norbefen.money.cn.signin.ui;

import android.os.Bundle;
import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.LoginEventLogger;
import app.telemetry.SignInStyleOneClickTask;
import app.telemetry.StringDecryptor;
import app.telemetry.kon;
import app.telemetry.kow;

public final class PhoneLoginClickListener implements View.OnClickListener {
    private static kon.caz onClickSignature = null;
    final SignInStyleTwoFragment fragment;

    PhoneLoginClickListener(SignInStyleTwoFragment signInStyleTwoFragment) {
        this.fragment = signInStyleTwoFragment;
    }

    private static void initOnClickSignature() {
        kow factory;
        onClickSignature = (factory = new kow("SignInStyleTwoFragment.kt", PhoneLoginClickListener.class))
                .caz("method-execution",
                factory.caz("11", "onClick", "com.norbefen.money.cn.signin.ui.SignInStyleTwoFragment$onViewCreated$2",
                "android.view.View", "it", "", "void"), 42);
    }

    public static final void handleClick(PhoneLoginClickListener phoneLoginClickListener, View view, kon joinPoint) {
        String str;
        SignInStyleTwoFragment.launchLoginDialog(phoneLoginClickListener.fragment);
        Bundle arguments = phoneLoginClickListener.fragment.getArguments();
        if (arguments == null || (str = arguments.getString(StringDecryptor.decode(""))) == null) {
            str = StringDecryptor.decode("");
        }
        LoginEventLogger.INSTANCE.logPair(str, StringDecryptor.decode(""));
    }

    // The click is routed through the click-tracking aspect, which then runs handleClick.
    @Override
    public final void onClick(View view) {
        kon joinPoint = kow.caz(onClickSignature, this, this, view);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] objArr = new Object[]{this, view, joinPoint};
        aspectOf.traceClick(new SignInStyleOneClickTask(objArr).linkClosureAndJoinPoint(69648));
    }

    static {
        initOnClickSignature();
    }
}
