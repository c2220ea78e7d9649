/*
 * Shows a dialog from a transparent activity before sending the user on to a target intent carried
 * in this activity's own intent, along with JSON parameters that can supply the message. Each
 * onResume re-reads both extras, builds the dialog at most once, and shows it. If the dialog
 * cannot be built, the activity finishes. The positive button tries
 * UnknownSourceInstaller.tryInstall and falls back to starting the target intent. The negative
 * button and cancel start the target intent when it is present. Every path ends with finish.
 */
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.download.sdk.core.DefaultDialogBuilder;
import app.telemetry.DialogBuilder;
import app.telemetry.DialogFactory2;
import app.telemetry.DialogHandle;
import app.telemetry.DownloadHelper;
import app.telemetry.ResourceLookup;
import app.telemetry.StringDecryptor;
import app.telemetry.UnknownSourceInstaller;

public class JumpUnknownSourceActivity extends Activity {

    private Intent intent;
    private Intent targetIntent;
    private JSONObject jsonParams;

    private DialogHandle dialog;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so the next onResume re-reads the target intent and parameters from the newest
        // intent.
        setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideWindow();
    }

    private void hideWindow() {
        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Zero alpha hides this activity's window so that only the dialog is seen.
        params.alpha = 0f;
        window.setAttributes(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        intent = getIntent();
        if (intent != null) {
            // Re-read on every resume, so the button handlers of a reused dialog use the latest
            // target intent.
            targetIntent = intent.getParcelableExtra(StringDecryptor.decode(""));

            try {
                String params = intent.getStringExtra(StringDecryptor.decode(""));
                // A malformed string throws JSONException, caught below, and jsonParams keeps its
                // previous value, which is null on the first resume.
                jsonParams = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        showDialog();

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        } else if (dialog == null) {
            // Finishing when no dialog exists keeps an invisible activity from staying on top.
            finish();
        }
    }

    private void showDialog() {
        if (dialog != null) {
            // The dialog is built once per activity instance and reused on later resumes.
            return;
        }

        if (intent == null) {
            return;
        }

        try {
            final DialogFactory2 dialogFactory2 = DownloadHelper.getInstance().getDialogFactory();
            DialogBuilder builder = null;
            if (dialogFactory2 != null) {
                builder = dialogFactory2.createDialog(this);
            }

            if (builder == null) {
                // The default builder is the fallback when no factory is registered or the factory
                // returns null.
                builder = new DefaultDialogBuilder(this);
            }

            int deleteTitle = ResourceLookup.getResourceIdInContext(this, StringDecryptor.decode(""));
            int confirmButton = ResourceLookup.getResourceIdInContext(this, StringDecryptor.decode(""));
            int cancelButton = ResourceLookup.getResourceIdInContext(this, StringDecryptor.decode(""));
            // If jsonParams is still null, this throws and the catch below leaves the dialog null,
            // so onResume finishes.
            String message = jsonParams.optString(StringDecryptor.decode(""));
            if (TextUtils.isEmpty(message)) {
                // A missing or empty message in the parameters falls back to a string resource.
                int resId = ResourceLookup.getResourceIdInContext(this, StringDecryptor.decode(""));
                message = getString(resId);
            }
            builder.setTitle(deleteTitle)
                    .setMessage(message)
                    .setPositiveButton(confirmButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (!UnknownSourceInstaller.tryInstall(JumpUnknownSourceActivity.this, targetIntent, jsonParams)) {
                                // When the install attempt reports false, the target intent is
                                // launched directly.
                                UnknownSourceInstaller.startActivity(JumpUnknownSourceActivity.this, targetIntent, true);
                            }
                            finish();
                        }
                    })
                    .setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining still forwards to the target intent when one was supplied.
                            if (targetIntent != null) {
                                UnknownSourceInstaller.startActivity(JumpUnknownSourceActivity.this, targetIntent, true);
                            }
                            finish();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling behaves like declining: it forwards to the target if
                            // present, then finishes.
                            if (targetIntent != null) {
                                UnknownSourceInstaller.startActivity(JumpUnknownSourceActivity.this, targetIntent, true);
                            }
                            finish();
                        }
                    })
                    .setCancelable(false);
            dialog = builder.create();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
