/*
 * Shows the second sign-in screen: a WeChat login button handled by a presenter, a phone login
 * button that opens a phone-number dialog, and a close button. onViewCreated wires the presenter
 * and the two click listeners. The phone dialog is kept in loginDialog while it is open, so
 * showCodeSent and showError can forward results to it. onDestroyView dismisses the dialog and
 * clears a per-fragment id-to-view cache that findViewCached fills lazily.
 */
package com.norbefen.money.cn.signin.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.widget.round.RoundRelativeLayout;

import java.util.HashMap;

import app.telemetry.ContentViewProvider;
import app.telemetry.LoginEventLogger;
import app.telemetry.Labeled;
import app.telemetry.SignInByPhoneDialog;
import app.telemetry.StringDecryptor;
import app.telemetry.WechatSignInView;
import app.telemetry.Preconditions2;

@Labeled(value = "LoginPage")
public final class SignInStyleTwoFragment extends SignInBaseFragment implements ContentViewProvider {

    private WechatSignInView presenter;

    /**
     * Holds the phone dialog only while it is open. It is cleared on dismiss, on cancel and in
     * onDestroyView, so showCodeSent and showError do nothing when no dialog is showing.
     */
    private SignInByPhoneDialog loginDialog;

    /**
     * Maps view ids to views found in the current view hierarchy; it is created on first lookup.
     */
    private HashMap viewCache94;

    /**
     * Lets PhoneLoginClickListener reach the private showLoginDialog.
     */
    public static final void launchLoginDialog(SignInStyleTwoFragment signInStyleTwoFragment) {
        signInStyleTwoFragment.showLoginDialog();
    }

    /**
     * Lets the dialog's dismiss and cancel listeners reset the private field.
     */
    public static final void setLoginDialog(SignInStyleTwoFragment signInStyleTwoFragment, SignInByPhoneDialog signInByPhoneDialog) {
        signInStyleTwoFragment.loginDialog = signInByPhoneDialog;
    }

    @Override
    public View getContentView() {
        // The presenter receives this fragment as a ContentViewProvider, and this method gives it
        // the WeChat button through the view cache.
        return (RoundRelativeLayout) findViewCached(R.id.btn_login_by_wechat);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Preconditions2.checkParameterIsNotNull(layoutInflater, StringDecryptor.decode(""));
        return layoutInflater.inflate(R.layout.fragment_sign_in_style_two, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Preconditions2.checkParameterIsNotNull(view, StringDecryptor.decode(""));
        super.onViewCreated(view, bundle);
        // The presenter is created only after super.onViewCreated, so the view already exists when
        // setupClick runs.
        this.presenter = new WechatSignInView((ContentViewProvider) this, getListener());
        WechatSignInView wechatSignInView = this.presenter;
        if (wechatSignInView != null) {
            wechatSignInView.setupClick(getArguments());
        }
        ((ImageView) findViewCached(R.id.img_btn_close)).setOnClickListener(new CloseClickListener(this));
        ((RoundRelativeLayout) findViewCached(R.id.btn_login_by_phone)).setOnClickListener(new PhoneLoginClickListener(this));
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    private final void showLoginDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Preconditions2.checkNotNullExpressionValue(activity, StringDecryptor.decode(""));
            Context requireContext = requireContext();
            Preconditions2.checkNotNullExpressionValue(requireContext, StringDecryptor.decode(""));
            // May be null; DialogShowListener checks for this before showing the keyboard.
            InputMethodManager inputMethodManager = ContextCompat.getSystemService(requireContext, InputMethodManager.class);
            SignInByPhoneDialog signInByPhoneDialog = new SignInByPhoneDialog((Context) activity);
            signInByPhoneDialog.setSavedState(getArguments());
            signInByPhoneDialog.setCallback(getListener());
            signInByPhoneDialog.setOnShowListener(new DialogShowListener(signInByPhoneDialog, inputMethodManager));
            // The dismiss and cancel listeners both clear loginDialog, so the field does not keep
            // a dialog that has closed, whichever way it closed.
            signInByPhoneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    SignInStyleTwoFragment.setLoginDialog(SignInStyleTwoFragment.this, (SignInByPhoneDialog) null);
                }
            });
            signInByPhoneDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    SignInStyleTwoFragment.setLoginDialog(SignInStyleTwoFragment.this, (SignInByPhoneDialog) null);
                }
            });
            // The field is set before show() is called, so showCodeSent or showError calls that
            // arrive while the dialog is showing are forwarded to it.
            this.loginDialog = signInByPhoneDialog;
            signInByPhoneDialog.show();
            LoginEventLogger.INSTANCE.logBare();
        }
    }

    @Override
    public void onDestroyView() {
        SignInByPhoneDialog signInByPhoneDialog = this.loginDialog;
        if (signInByPhoneDialog != null) {
            signInByPhoneDialog.dismiss();
        }
        // The field is cleared even if no dialog existed, so a later callback cannot reach a
        // dialog from a destroyed view.
        this.loginDialog = (SignInByPhoneDialog) null;
        super.onDestroyView();
        // The cache is emptied after the view is destroyed; otherwise findViewCached would return
        // views from the old hierarchy when the view is recreated.
        clearViewCache();
    }

    @Override
    public void showCodeSent() {
        // Starts the dialog's countdown only when a dialog is open; otherwise the notice is
        // dropped.
        SignInByPhoneDialog signInByPhoneDialog = this.loginDialog;
        if (signInByPhoneDialog != null) {
            signInByPhoneDialog.startCountdown();
        }
    }

    @Override
    public void showError(int i, String str) {
        Preconditions2.checkParameterIsNotNull(str, StringDecryptor.decode(""));
        SignInByPhoneDialog signInByPhoneDialog = this.loginDialog;
        if (signInByPhoneDialog != null) {
            // Passes the error code and message to the dialog when it is open; otherwise the error
            // is ignored.
            signInByPhoneDialog.onSendCodeError(i, str);
        }
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache94 == null) {
            this.viewCache94 = new HashMap();
        }
        View view = (View) this.viewCache94.get(Integer.valueOf(i));
        // A view that was not found is cached as null, so the next lookup for that id searches the
        // hierarchy again instead of treating the miss as final.
        if (view == null) {
            View view2 = getView();
            // Before the view is created, or after it is destroyed, getView returns null and this
            // method returns null without caching anything.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache94.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache94;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
