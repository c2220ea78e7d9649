package com.norbefen.money.cn.signin.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.telemetry.ClickAspect;
import app.telemetry.LoginEventLogger;
import app.telemetry.SignInStyleTwoClickTask;
import app.telemetry.StringDecryptor;
import app.telemetry.kon;
import app.telemetry.kow;

public final class CloseClickListener implements View.OnClickListener {
    private static kon.caz onClickSignature = null;
    final SignInStyleTwoFragment fragment;

    CloseClickListener(SignInStyleTwoFragment signInStyleTwoFragment) {
        this.fragment = signInStyleTwoFragment;
    }

    private static void initOnClickSignature() {
        kow factory;
        onClickSignature = (factory = new kow("SignInStyleTwoFragment.kt", CloseClickListener.class))
                .caz("method-execution",
                factory.caz("11", "onClick", "com.norbefen.money.cn.signin.ui.SignInStyleTwoFragment$onViewCreated$1",
                "android.view.View", "it", "", "void"), 38);
    }

    public static final void handleClose(CloseClickListener closeClickListener, View view, kon joinPoint) {
        LoginEventLogger.INSTANCE.logValue(StringDecryptor.decode(""));
        FragmentActivity activity = closeClickListener.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    // The click is routed through the click-tracking aspect, which then runs handleClose.
    @Override
    public final void onClick(View view) {
        kon joinPoint = kow.caz(onClickSignature, this, this, view);
        ClickAspect aspectOf = ClickAspect.aspectOf();
        Object[] objArr = new Object[]{this, view, joinPoint};
        aspectOf.traceClick(new SignInStyleTwoClickTask(objArr).linkClosureAndJoinPoint(69648));
    }

    static {
        initOnClickSignature();
    }
}
