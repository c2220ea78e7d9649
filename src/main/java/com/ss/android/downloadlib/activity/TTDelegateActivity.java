/*
 * A transparent activity that does one of two jobs for code without an activity of its own: asking
 * for runtime permissions, or opening a uri. The two static starters put a request type (1 for
 * permissions, 2 for a uri) and its payload into an intent. onCreate or onNewIntent stores that
 * intent in the field, and onResume hands it to caz(), which acts on it once and then clears the
 * field. Each path ends by finishing the activity, on success, failure or bad input. Permission
 * results are passed on to the permission handler that DownloadConfig2 supplies.
 */
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import app.telemetry.ActionCallback3;
import app.telemetry.AppUtils;
import app.telemetry.CallbackRegistry;
import app.telemetry.DownloadConfig2;
import app.telemetry.StringDecryptor;

public class TTDelegateActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    // Intent still waiting to be handled in onResume.
    protected Intent caz = null;

    // Starts this activity to request the given permissions for the given key.
    public static void caz(String key, String[] permissions) {
        // Intents are started from the configured context, which may not be an activity, so
        // FLAG_ACTIVITY_NEW_TASK is added.
        final Intent intent = new Intent(DownloadConfig2.getContext(), TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Type 1 selects the permission branch in caz(), which reads this same extra with a
        // default of 0.
        intent.putExtra(StringDecryptor.decode(""), 1);
        intent.putExtra(StringDecryptor.decode(""), key);
        intent.putExtra(StringDecryptor.decode(""), permissions);
        // When no context is configured, nothing is started and the request is dropped without
        // notice.
        if (DownloadConfig2.getContext() != null) {
            DownloadConfig2.getContext().startActivity(intent);
        }
    }

    // Starts this activity to open the given uri.
    public static void caz(String uri) {
        final Intent intent = new Intent(DownloadConfig2.getContext(), TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Type 2 selects the uri branch in caz().
        intent.putExtra(StringDecryptor.decode(""), 2);
        intent.putExtra(StringDecryptor.decode(""), uri);
        if (DownloadConfig2.getContext() != null) {
            DownloadConfig2.getContext().startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made invisible before any request runs, so only the permission dialog or
        // the opened target is seen.
        cay();
        caz = getIntent();
        // Registers this activity as the shared context only when none is set yet.
        DownloadConfig2.setContextIfAbsent(this);
    }

    // Makes the window fully transparent.
    private void cay() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.0F;
        window.setAttributes(lp);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current, and the field lets the next onResume act on the new
        // request.
        setIntent(intent);
        caz = intent;
        DownloadConfig2.setContextIfAbsent(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        caz();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to the same handler that requestPermission used, so it can settle the
        // callback that belongs to this request.
        DownloadConfig2.getPermissionHandler()
                .onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    // Handles the pending intent: permission request, uri opening, or finishing.
    protected void caz() {
        // After caz() has acted once the field is null, so a later resume with no new intent does
        // nothing.
        if (caz == null) {
            return;
        }
        // A missing type extra reads as 0, which falls to the default case and just finishes the
        // activity.
        int requestKey = caz.getIntExtra(StringDecryptor.decode(""), 0);

        switch (requestKey) {
            case 1:
                String key = caz.getStringExtra(StringDecryptor.decode(""));
                String[] permissions = caz.getStringArrayExtra(StringDecryptor.decode(""));
                cay(key, permissions);
                break;

            case 2:
                cay(caz.getStringExtra(StringDecryptor.decode("")));
                break;

            default:
                AppUtils.finishActivity(this);
                break;
        }

        // Cleared so that a resume caused by the permission dialog closing does not send the same
        // request again.
        caz = null;
    }

    private void cay(final String key, String[] permissions) {
        // An empty key or permission list finishes at once, and nothing is reported to the
        // callback registry.
        if (TextUtils.isEmpty(key) || permissions == null || permissions.length <= 0) {
            AppUtils.finishActivity(this);
            return;
        }

        final ActionCallback3 result = new ActionCallback3() {

            // Held weakly so that a callback the handler keeps does not keep this activity alive;
            // get() may then return null.
            private WeakReference<Activity> activityRef;

            {
                activityRef = new WeakReference<Activity>(TTDelegateActivity.this);
            }

            @Override
            public void onFailure(String resultCode) {
                CallbackRegistry.deliverCallback(key, resultCode);
                AppUtils.finishActivity(activityRef.get());
            }

            @Override
            public void onSuccess() {
                CallbackRegistry.completeCallback(key);
                AppUtils.finishActivity(activityRef.get());
            }
        };

        // Below Android M, permissions are granted at install time, so the request counts as a
        // success. A handler that throws is also treated as success.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                DownloadConfig2.getPermissionHandler().requestPermission(this, permissions, result);
            } catch (Exception e) {
                result.onSuccess();
            }
        } else {
            result.onSuccess();
        }
    }

    private void cay(final String deepLink) {
        if (TextUtils.isEmpty(deepLink)) {
            AppUtils.finishActivity(this);
            return;
        }

        // Finishing sits in finally, so the activity closes whether the start works or throws, for
        // example when no app can handle the intent.
        try {
            Uri uri = Uri.parse(deepLink);
            Intent intent = new Intent(StringDecryptor.decode(""));
            intent.setData(uri);
            intent.putExtra(StringDecryptor.decode(""), deepLink);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.finishActivity(this);
        }
    }
}
