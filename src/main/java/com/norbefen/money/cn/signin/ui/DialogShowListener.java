/*
 * Shows the soft keyboard on the phone-number field once the phone sign-in dialog appears. onShow
 * looks up the field and, if it is found, posts a runnable with a 200 ms delay that focuses the
 * field and asks the input method manager to show the keyboard.
 */
package com.norbefen.money.cn.signin.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.happy.walk.health.money.R;

import app.telemetry.SignInByPhoneDialog;

final class DialogShowListener implements DialogInterface.OnShowListener {
    final SignInByPhoneDialog dialog;
    final InputMethodManager manager;

    DialogShowListener(SignInByPhoneDialog signInByPhoneDialog, InputMethodManager inputMethodManager) {
        this.dialog = signInByPhoneDialog;
        this.manager = inputMethodManager;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        EditText editPhoneNumber = (EditText) this.dialog.findViewById(R.id.anx);
        if (editPhoneNumber != null) {
            // Because of the delay, focus and the keyboard request run after onShow has returned
            // rather than inside it.
            editPhoneNumber.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    editPhoneNumber.requestFocus();
                    InputMethodManager inputMethodManager = DialogShowListener.this.manager;
                    // ContextCompat.getSystemService can return null; in that case the field still
                    // gets focus but no keyboard is requested.
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput((View) editPhoneNumber, 0);
                    }
                }
            }, 200);
        }
    }
}
