/*
 * Asks for runtime permissions through a builder: with() binds an activity, permissions() collects
 * names, onGranted and onDenied set listeners, and start() must come last. When nothing is
 * missing, start() reports at once. Otherwise it adds a headless RequestFragment that holds the
 * missing names, and the system's result calls back into report(). report() checks every collected
 * permission again, so the listeners see the state after the dialog rather than the dialog's
 * result arrays.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Asks Android for runtime permissions the app does not hold yet and tells the listeners which were granted or denied. */
public final class PermissionRequester {
    private static final String FRAGMENT_TAG = "app.telemetry.PermissionRequester";
    /**
     * Lets the fragment ignore permission results that belong to other requests.
     */
    private static final int REQUEST_CODE = 0x7e1;

    private final Activity activity;
    /**
     * Grows across permissions() calls and keeps order and duplicates; report walks this whole
     * list, not only the missing names.
     */
    private final List<String> permissions = new ArrayList<>();
    private PermissionListener grantedListener;
    private PermissionListener deniedListener;

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    public PermissionRequester permissions(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public PermissionRequester onGranted(PermissionListener listener) {
        grantedListener = listener;
        return this;
    }

    public PermissionRequester onDenied(PermissionListener listener) {
        deniedListener = listener;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing to ask, so the result is reported directly and no fragment is added.
        if (missing.isEmpty()) {
            report();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.requester = this;
        fragment.missing = missing.toArray(new String[0]);
        FragmentManager manager = activity.getFragmentManager();
        // commitAllowingStateLoss lets the request start even after the activity saved its state;
        // the fragment's onCreate then makes the system request.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Either the granted listener gets every permission (none denied) or the denied listener gets
     * only the denied ones, never both; e.g. [CAMERA, LOCATION] with LOCATION refused gives the
     * denied listener [LOCATION]. If that outcome's listener is null, nothing is told.
     */
    private void report() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (grantedListener != null) grantedListener.onResult(granted);
        } else if (deniedListener != null) {
            deniedListener.onResult(denied);
        }
    }

    /** Headless fragment that holds the system request and hands its answer back. */
    public static final class RequestFragment extends Fragment {
        PermissionRequester requester;
        String[] missing;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the framework recreates comes back through its no-argument constructor
            // without these fields, so it removes itself instead of asking.
            if (requester == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_CODE || requester == null) return;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            requester.report();
        }
    }
}
