package app.telemetry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests runtime permissions through an RxPermissionsFragment added to the activity.
 */
public class PermissionHelper2 {

    public final static String TAG = PermissionHelper2.class.getSimpleName();
    final static Object lock = new Object();

    ValueSupplier<RxPermissionsFragment> fragmentSupplier;

    public PermissionHelper2(FragmentActivity activity) {
        fragmentSupplier = getFragmentSupplier(activity.getSupportFragmentManager());
    }

    private ValueSupplier<RxPermissionsFragment> getFragmentSupplier(final FragmentManager fragmentManager) {
        return new ValueSupplier<RxPermissionsFragment>() {
            private RxPermissionsFragment fragment;

            @Override
            public RxPermissionsFragment get() {
                return getFragment();
            }

            public synchronized RxPermissionsFragment getFragment() {
                if (fragment == null) {
                    fragment = getOrAddFragment(fragmentManager);
                }
                return fragment;
            }
        };
    }

    private RxPermissionsFragment getOrAddFragment(FragmentManager fragmentManager) {
        RxPermissionsFragment fragment = findFragment(fragmentManager);
        boolean isNewInstance = fragment == null;
        if (isNewInstance) {
            fragment = new RxPermissionsFragment();
            fragmentManager
                .beginTransaction()
                .add(fragment, TAG)
                .commitNow();
        }
        return fragment;
    }

    private RxPermissionsFragment findFragment(FragmentManager fragmentManager) {
        return (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
    }

    public <T> ObservableTransformer<T, Permission> ensure(final String... permissions) {
        return new ObservableTransformer<T, Permission>() {
            @Override
            public ObservableSource<Permission> apply(Observable<T> o) {
                return requestPermissions(o, permissions);
            }
        };
    }

    public Observable<Permission> request(final String... permissions) {
        return Observable.just(lock).compose(ensure(permissions));
    }

    private Observable<Permission> requestPermissions(Observable<?> trigger, final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        return mergeWithTrigger(trigger, checkPreGranted(permissions)).flatMap(new Function<Object, Observable<Permission>>() {
            @Override
            public Observable<Permission> apply(Object trigger) throws Exception {
                return requestPermissionsInternal(permissions);
            }
        });
    }

    private Observable<?> checkPreGranted(final String... permissions) {
        for (String permission : permissions) {
            if (!fragmentSupplier.get().cbc(permission)) {
                return Observable.empty();
            }
        }

        return Observable.just(lock);
    }

    private Observable<?> mergeWithTrigger(Observable<?> trigger, Observable<?> preGranted) {
        if (trigger == null) {
            return Observable.just(lock);
        }

        return Observable.merge(trigger, preGranted);
    }

    /**
     * @param permissions
     *            to check and request
     */
    private Observable<Permission> requestPermissionsInternal(String[] permissions) {

        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequestedPermissions = new ArrayList<>();

        // In case of multiple permissions, we create an Observable for each Permission
        // If the Permission is already granted or not Marshmallow, we just immediately dispatch new Permission object.
        // Otherwise, we check if the request for that permission is already being done.
        // If it is done, we directly add existing subject. Otherwise, we create new subject and make a request.
        for (String permission : permissions) {
            fragmentSupplier.get().cbb(StringDecryptor.decode("") + permission);
            if (isGranted(permission)) {
                // Already granted, or not Android M
                // Return a granted Permission object.
                list.add(Observable.just(
                    new Permission(permission, true, false)));
                continue;
            }

            if (isRevoked(permission)) {
                // Revoked, return a denied Permission object.
                list.add(Observable.just(
                    new Permission(permission, false, false)));
                continue;
            }

            PublishSubject<Permission> subject = fragmentSupplier.get().cba(permission);

            // Create a new subject if not exists
            if (subject == null) {
                unrequestedPermissions.add(permission);
                subject = PublishSubject.create();
                fragmentSupplier.get().setSubjectForPermission(permission, subject);
            }
            list.add(subject);
        }

        if (!unrequestedPermissions.isEmpty()) {
            String[] unrequestedPermissionsArray = unrequestedPermissions.toArray(new String[unrequestedPermissions.size()]);
            requestFromFragment(unrequestedPermissionsArray);
        }

        return Observable.concat(Observable.fromIterable(list));
    }

    /**
     * Requests the given permissions through the fragment.
     *
     * @param permissions
     *            to be requested
     */
    void requestFromFragment(String[] permissions) {
        fragmentSupplier.get().cbb(StringDecryptor.decode("") + TextUtils.join(StringDecryptor.decode(""), permissions));
        fragmentSupplier.get().requestPermissions(permissions);
    }

    /**
     *
     * @param permission to be checked
     * @return true if permission has been granted (or not required), false otherwise
     */
    public boolean isGranted(final String permission) {
        return !isMarshmallow() || fragmentSupplier.get().caz(permission);
    }

    /**
     *
     * @param permission to be checked
     * @return true if permission has been revoked (checked only on M and above), false otherwise
     */
    public boolean isRevoked(String permission) {
        return isMarshmallow() && fragmentSupplier.get().cay(permission);
    }

    boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @FunctionalInterface
    public interface ValueSupplier<V> {
        V get();
    }
}
