/*
 * Gates permission requests and checks for the download flow. requestPermission refuses one
 * specific permission when the custom controller forbids external writes, succeeds at once when
 * the app targets an API below 23 on an API 23 or newer device, and otherwise passes the list to
 * ResourceVerifier under a key built from this instance and the permissions, reporting the outcome
 * to EventReporter. hasPermission applies the same controller rule before delegating to
 * PermissionChecker.
 */
package com.bytedance.sdk.openadsdk.downloadnew.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.permission.PermissionChecker;
import com.bytedance.sdk.openadsdk.stats.EventReporter;
import com.bytedance.sdk.openadsdk.utils.ResourceVerifier;

import java.lang.ref.WeakReference;

import app.telemetry.ActionCallback3;
import app.telemetry.AppUtils;
import app.telemetry.DownloadConfig;
import app.telemetry.StringDecryptor;

public class PermissionHandler implements DownloadConfig {
  private final WeakReference<Context> contextRef;

  public PermissionHandler(Context context) {
    contextRef = new WeakReference<>(context);
  }

  @Override
  public void requestPermission(Activity activity, final String[] permissions,
      final ActionCallback3 callback) {
    boolean hasExternalStorage = false;
    if (permissions != null && permissions.length > 0) {
      // equalsIgnoreCase returns false for a null entry, so it is skipped here.
      for (String permission : permissions) {
        if (StringDecryptor.decode("")
            .equalsIgnoreCase(permission))

        {
          hasExternalStorage = true;
          break;
        }
      }
    }

    if (hasExternalStorage) {
      TTCustomController controller = AdSdkManager.getInstance().getCustomController();
      // With a null callback the refusal does not apply and the request goes on.
      if (controller != null && callback != null && !controller.isCanUseWriteExternal()) {
        callback.onFailure(StringDecryptor.decode(""));
        return;
      }
    }

    // Such apps get their permissions at install time, so no runtime request is made.
    if (Build.VERSION.SDK_INT >= 23
        && AppUtils.getTargetSdkVersion(activity) < 23) {
      if (callback != null) {
        callback.onSuccess();
      }
      return;
    }

    if (permissions != null && permissions.length > 0) {
      // Request key derived from this instance and the requested permissions
      long permIndex = this.hashCode();
      for (String perm : permissions) {
        permIndex += perm.hashCode();
      }
      ResourceVerifier.verify(String.valueOf(permIndex), permissions,
          new ResourceVerifier.VerifyCallback() {
            @Override
            public void onSuccess() {
              if (callback != null) {
                callback.onSuccess();
              }
              EventReporter.getInstance().reportPermissions(true, permissions);
            }

            @Override
            public void onFailure(String deniedPermission) {
              if (callback != null) {
                callback.onFailure(deniedPermission);
              }
              EventReporter.getInstance().reportPermissions(false, new String[]{deniedPermission});
            }
          });
    } else {
      // A null or empty list counts as granted.
      if (callback != null) {
        callback.onSuccess();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(Activity activity,
      int requestCode, String[] permissions, int[] grantResults) {
  }

  @Override
  public boolean hasPermission(Context context, String permission) {
    if (StringDecryptor.decode("")
        .equalsIgnoreCase(permission))

    {
      TTCustomController controller = AdSdkManager.getInstance().getCustomController();
      if (controller != null && !controller.isCanUseWriteExternal()) {
        return false;
      }
    }

    // Uses the application context when the caller passes null.
    Context effectiveCtx = context != null ? context : AppContext.getContext();
    return PermissionChecker.getInstance().checkPermission(effectiveCtx, permission);
  }
}
