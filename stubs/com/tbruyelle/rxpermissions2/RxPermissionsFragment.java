// Stand-in for RxPermissions 2's RxPermissionsFragment (com.tbruyelle.rxpermissions2.RxPermissionsFragment), which no
// reachable registry serves: a headless fragment that asks the system for permissions and reports each result.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.Permission;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private static final int PERMISSIONS_REQUEST_CODE = 42;
    private static final String TAG = "RxPermissions";

    private final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

    public RxPermissionsFragment() {
    }

    /** Asks the system for the permissions; results come to onRequestPermissionsResult. */
    public void requestPermissions(@NonNull String[] permissions) {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            cbb("onRequestPermissionsResult  " + permissions[i]);
            PublishSubject<Permission> subject = subjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }

    /** Whether the permission is granted. */
    public boolean caz(String permission) {
        Context context = requireContext();
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether a policy has revoked the permission. */
    public boolean cay(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        Context context = requireContext();
        return context.getPackageManager().isPermissionRevokedByPolicy(permission, context.getPackageName());
    }

    /** The pending request's subject for the permission, or null. */
    public PublishSubject<Permission> cba(@NonNull String permission) {
        return subjects.get(permission);
    }

    /** Whether a request for the permission is pending. */
    public boolean cbc(@NonNull String permission) {
        return subjects.containsKey(permission);
    }

    public void setSubjectForPermission(@NonNull String permission, @NonNull PublishSubject<Permission> subject) {
        subjects.put(permission, subject);
    }

    /** Debug log line. */
    public void cbb(String message) {
        Log.d(TAG, message);
    }
}
