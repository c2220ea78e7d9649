/*
 * Once the phone dialog is shown, waits 200 ms, then focuses its code field and asks the input
 * method to show the keyboard. The activity that builds the dialog supplies the dialog and the
 * input manager. If the field is missing, nothing is scheduled; if the manager is null, only focus
 * is set.
 */
package com.norbefen.money.cn.me.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.happy.walk.health.money.R;

import app.telemetry.SyncDataByPhoneDialog;

// Focuses the code input and opens the keyboard shortly after the dialog is shown
final class FocusOnShowListener implements DialogInterface.OnShowListener {
   final SyncDataByPhoneDialog dialog;
   final InputMethodManager inputMethodManager;

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      final EditText codeEditText = (EditText)this.dialog.findViewById(R.id.anx);
      if (codeEditText != null) {
         // Posting to the field's own queue runs the focus step on the UI thread after the show
         // pass has finished.
         codeEditText.postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
               codeEditText.requestFocus();
               InputMethodManager manager = FocusOnShowListener.this.inputMethodManager;
               if (manager != null) {
                  manager.showSoftInput((View)codeEditText, 0);
               }

            }
         }), 200L);
      }

   }

   FocusOnShowListener(SyncDataByPhoneDialog dialog, InputMethodManager inputMethodManager) {
      this.dialog = dialog;
      this.inputMethodManager = inputMethodManager;
   }
}
