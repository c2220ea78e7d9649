/*
 * Requests one runtime permission through PermissionRequester. A grant hands off to
 * PermissionGrantedListener; a denial without rationale bumps a stored counter, and from the
 * second such denial showDeniedDialog opens a CommonLRDialog whose buttons
 * PermissionDialogCallback handles.
 */
package app.telemetry;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.norbefen.money.cn.R;

import java.util.List;

public final class PermissionHelper {
    private CommonLRDialog permissionDialog;

    /**
     * 获取权限
     */
    public final void requestPermission(Activity hostActivity, String source, boolean finishAfter) {
        if (hostActivity == null) {
            return;
        }
        PermissionRequester.with(hostActivity).permissions(StringDecryptor.decode("")).onGranted(new PermissionGrantedListener(hostActivity, source, finishAfter)).onDenied(new PermissionListener() {
            @Override
            public final void onResult(List<String> list) {
                Activity activity = hostActivity;
                // shouldShowRequestPermissionRationale returns false when further prompts are
                // blocked or the permission was never asked, so only then does the counter
                // advance; other denials do nothing here.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecryptor.decode(""))) {
                    // Example: stored 0 becomes 1, is saved and no dialog appears; next time 1
                    // becomes 2, nothing is saved and the dialog opens, as on every later denial
                    // since the stored value stays 1.
                    int increment = MmkvStorage.COMPANION.getDefault().getInt(StringDecryptor.decode(""), 0) + 1;
                    if (increment <= 1) {
                        MmkvStorage.COMPANION.getDefault().putInt(StringDecryptor.decode(""), increment);
                    } else {
                        PermissionHelper.this.showDeniedDialog(activity, source);
                    }
                }
            }
        }).start();
    }

    /**
     * 权限设置弹框
     */
    public final void showDeniedDialog(Activity hostActivity, String source) {
        if (hostActivity == null) {
            return;
        }
        // Built once per helper and reused, so its listener keeps the source and activity from the
        // first call.
        if (this.permissionDialog == null) {
            CommonLRDialog commonLRDialog = new CommonLRDialog(StringDecryptor.decode(""), true, hostActivity, 0, 8, null);
            this.permissionDialog = commonLRDialog;
            if (commonLRDialog != null) {
                commonLRDialog.setTitles(hostActivity.getString(R.string.heart_permission_denied_dialog_title), hostActivity.getString(R.string.heart_permission_denied_dialog_msg));
            }
            CommonLRDialog commonLRDialog2 = this.permissionDialog;
            if (commonLRDialog2 != null) {
                commonLRDialog2.setLeftText(hostActivity.getString(R.string.heart_permission_denied_dialog_cancel));
            }
            CommonLRDialog commonLRDialog3 = this.permissionDialog;
            if (commonLRDialog3 != null) {
                commonLRDialog3.setRightText(hostActivity.getString(R.string.heart_permission_denied_dialog_ok));
            }
            CommonLRDialog commonLRDialog4 = this.permissionDialog;
            if (commonLRDialog4 != null) {
                commonLRDialog4.setListener(new PermissionDialogCallback(source, hostActivity));
            }
        }
        CommonLRDialog commonLRDialog5 = this.permissionDialog;
        // Returns early when the dialog is already visible, so it is neither shown nor logged
        // twice.
        if (!(commonLRDialog5 == null || !commonLRDialog5.isShowing())) {
            return;
        }
        EventTracker4.INSTANCE.logReason(source);
        CommonLRDialog commonLRDialog6 = this.permissionDialog;
        if (commonLRDialog6 != null) {
            commonLRDialog6.show();
        }
    }

    /**
     * The field is not reset, so a later showDeniedDialog reuses this same dialog instead of
     * building a new one.
     */
    public final void dismissDialog() {
        CommonLRDialog commonLRDialog = this.permissionDialog;
        if (commonLRDialog != null) {
            commonLRDialog.clearListener();
        }
        CommonLRDialog commonLRDialog2 = this.permissionDialog;
        if (commonLRDialog2 != null) {
            commonLRDialog2.dismiss();
        }
    }
}
