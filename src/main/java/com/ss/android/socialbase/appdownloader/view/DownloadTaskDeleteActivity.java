/*
 * Shows a confirmation dialog for deleting a download task from a transparent activity, then
 * closes itself. Each onResume reads the current intent and builds the dialog at most once from
 * the task id it carries, then shows it. If no dialog could be built, the activity finishes at
 * once. Confirming notifies the status listener, enqueues a call on the task's remote API, removes
 * the task and finishes. Cancelling or dismissing only finishes.
 */
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import app.telemetry.AppContextHolder;
import app.telemetry.ConfigBuilder2;
import app.download.sdk.core.DefaultDialogBuilder;
import app.telemetry.DialogBuilder;
import app.telemetry.DialogFactory2;
import app.telemetry.DialogHandle;
import app.telemetry.DownloadHelper;
import app.telemetry.DownloadRemoteApi;
import app.telemetry.ResourceLookup;
import app.telemetry.StatusListener;
import app.telemetry.StringDecryptor;

public class DownloadTaskDeleteActivity extends Activity {

    private Intent intent;
    private DialogHandle dialog;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The next onResume reads this intent, but a dialog already built for an earlier intent is
        // kept and not rebuilt.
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
        // An alpha of 0 makes the activity's own window invisible, so only the dialog appears on
        // screen.
        params.alpha = 0f;
        window.setAttributes(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        intent = getIntent();
        // The dialog stays null when the intent, the task or its name is missing, or when building
        // throws.
        showDialog();

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        } else if (dialog == null) {
            // Nothing to show means nothing to wait for, so the activity closes instead of
            // lingering as an invisible window.
            finish();
        }
    }

    private void showDialog() {
        // A dialog built on an earlier resume is reused, so returning to the activity does not
        // stack a second dialog.
        if (dialog != null) {
            return;
        }

        if (intent == null) {
            return;
        }

        try {
            // A missing extra yields id 0, which is then looked up like any other id.
            final int id = intent.getIntExtra(StringDecryptor.decode(""), 0);
            final DownloadInfo info = ConfigBuilder2.getInstance(getApplicationContext()).getDownloadInfo(id);
            if (info == null) {
                // An unknown id leaves the dialog null, so onResume finishes the activity.
                return;
            }
            String downloadName = info.getName();

            if (TextUtils.isEmpty(downloadName)) {
                Log.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }

            int resId = ResourceLookup.getResourceIdInContext(this, StringDecryptor.decode(""));
            // The looked-up string is used as a format pattern, and the task name fills its
            // placeholder.
            String message = String.format(getString(resId), downloadName);
            DialogFactory2 dialogFactory2 = DownloadHelper.getInstance().getDialogFactory();
            DialogBuilder builder = null;
            // A factory supplied through DownloadHelper takes precedence, and the default builder
            // is used when there is no factory or it returns null.
            if (dialogFactory2 != null) {
                builder = dialogFactory2.createDialog(this);
            }

            if (builder == null) {
                builder = new DefaultDialogBuilder(this);
            }

            if (builder == null) {
                return;
            }

            int deleteTitle = ResourceLookup.getResourceIdInContext(this, StringDecryptor.decode(""));
            int confirmButton = ResourceLookup.getResourceIdInContext(this, StringDecryptor.decode(""));
            int cancelButton = ResourceLookup.getResourceIdInContext(this, StringDecryptor.decode(""));
            builder.setTitle(deleteTitle)
                    .setMessage(message)
                    .setPositiveButton(confirmButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener receives the same info object that was loaded when the
                            // dialog was built, before the task is removed.
                            final StatusListener statusListener = DownloadHelper.getInstance().getStatusListener();
                            if (statusListener != null) {
                                statusListener.onTaskUpdate(info);
                            }
                            ConfigBuilder2 builder = ConfigBuilder2.getInstance(AppContextHolder.getAppContext());
                            final DownloadRemoteApi downloadRemoteApi = builder.getRemoteApi(id);
                            // The remote call is skipped when no remote API is registered for this
                            // id.
                            if (downloadRemoteApi != null) {
                                downloadRemoteApi.enqueue(10, info, "", "");
                            }
                            // Removal needs the shared application context and is skipped when the
                            // holder has none.
                            if (AppContextHolder.getAppContext() != null) {
                                ConfigBuilder2.getInstance(AppContextHolder.getAppContext()).remove(id);
                            }
                            finish();
                        }
                    })
                    .setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining leaves the task untouched and only closes the activity.
                            finish();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });
            dialog = builder.create();
        } catch (Exception e) {
            // Any failure while building leaves the dialog null, so the caller finishes the
            // activity.
            e.printStackTrace();
        }
    }
}
