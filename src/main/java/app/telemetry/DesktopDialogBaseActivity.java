/*
 * Base for dialog-style activities that can be closed from outside by a broadcast. onCreate
 * records the creation time, registers a FinishReceiver when needsFinishReceiver allows it, then
 * hands off to the subclass's initContent; onDestroy unregisters that receiver again. The receiver
 * holds the activity only weakly and finishes it when a broadcast matches both the expected action
 * and an expected extra value. Subclasses also get a status bar helper, a resources override that
 * resets the configuration when DebugFlags2 is enabled, and a lazy view cache keyed by view id.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class DesktopDialogBaseActivity extends AppCompatActivity {

    /**
     * Set only when needsFinishReceiver returned true in onCreate and null otherwise, which is why
     * onDestroy checks it before unregistering.
     */
    private FinishReceiver finishReceiver;
    /**
     * Wall-clock time in milliseconds, taken right after super.onCreate.
     */
    private long createdTime;
    /**
     * Raw map from Integer view id to View, created on the first findCachedView call.
     */
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createdTime = System.currentTimeMillis();
        // Registration comes before initContent, so a finish broadcast can already reach the
        // activity while subclass setup runs.
        if (needsFinishReceiver()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecryptor.decode(""));
            finishReceiver = new FinishReceiver(this);
            registerReceiver(finishReceiver, filter);
        }
        initContent(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Preconditions2.checkParameterIsNotNull(intent, StringDecryptor.decode(""));
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest launch extras rather
        // than those from the first creation.
        setIntent(intent);
    }

    protected abstract void initContent(Bundle savedInstanceState);

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Copied into a local so the null check and the unregister call use the same reference.
        FinishReceiver finishReceiver2 = finishReceiver;
        if (finishReceiver2 != null) {
            unregisterReceiver(finishReceiver2);
        }
        super.onDestroy();
    }

    protected final void applyStatusBarStyle() {
        // Below API 19 nothing is changed. From API 21 up the window is made transparent through
        // the helper, and API 19 and 20 take the activity-based helper call instead.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 23) {
                StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
                Window window = getWindow();
                Preconditions2.checkExpressionValueIsNotNull(window, StringDecryptor.decode(""));
                statusBarHelper.setTransparentStatusBar(window);
            } else if (Build.VERSION.SDK_INT >= 21) {
                StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
                Window window = getWindow();
                Preconditions2.checkExpressionValueIsNotNull(window, StringDecryptor.decode(""));
                statusBarHelper.setTransparentStatusBar(window);
            } else {
                StatusBarHelper.INSTANCE.makeStatusBarTransparent(this);
            }
        }
    }

    @Override
    public Resources getResources() {
        // With the debug flag off, the stock resources are returned untouched. With it on, the
        // same Resources object is forced back to a default Configuration (font scale 1 and other
        // defaults) before being returned. A failure there is printed, and the object is still
        // returned.
        if (!DebugFlags2.isEnabled()) {
            Resources resources = super.getResources();
            Preconditions2.checkExpressionValueIsNotNull(resources, StringDecryptor.decode(""));
            return resources;
        }
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        try {
            Preconditions2.checkExpressionValueIsNotNull(resources, StringDecryptor.decode(""));
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Preconditions2.checkExpressionValueIsNotNull(resources, StringDecryptor.decode(""));
        return resources;
    }

    /**
     * Subclasses return false to skip registering the finish receiver, and onDestroy then has
     * nothing to unregister.
     */
    protected boolean needsFinishReceiver() {
        return true;
    }

    protected final void onFinishRequested() {
    }

    /**
     * Looks a view up once and keeps it in viewCache. On a miss it calls findViewById and stores
     * whatever comes back. A stored null reads back as null, so an id that is not found is looked
     * up again on every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) viewCache.get(Integer.valueOf(id));
        if (cachedView == null) {
            cachedView = findViewById(id);
            viewCache.put(Integer.valueOf(id), cachedView);
        }
        return cachedView;
    }

    /**
     * Holds the activity through a WeakReference so the registered receiver does not keep a
     * destroyed activity in memory. Once the activity has been collected, broadcasts are ignored.
     */
    public static final class FinishReceiver extends BroadcastReceiver {
        public static final Companion Companion = new Companion(null);
        private static String extraKey = StringDecryptor.decode("");
        private static String extraValue = StringDecryptor.decode("");
        private WeakReference<DesktopDialogBaseActivity> activityRef;

        public FinishReceiver(DesktopDialogBaseActivity activity) {
            super();
            Preconditions2.checkParameterIsNotNull(activity, StringDecryptor.decode(""));
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
            Preconditions2.checkParameterIsNotNull(intent, StringDecryptor.decode(""));
            String action = intent.getAction();
            // Both checks must pass: the action must match, and the extra stored under extraKey
            // must equal extraValue. Other broadcasts with the same action do nothing.
            if (Preconditions2.areEqual((Object) StringDecryptor.decode(""), (Object) action)) {
                String value = intent.getStringExtra(extraKey);
                if (Preconditions2.areEqual((Object) extraValue, (Object) value)) {
                    DesktopDialogBaseActivity activity = activityRef.get();
                    if (activity != null) {
                        activity.onFinishRequested();
                        // Skips finish when the activity is already closing, so a repeated
                        // broadcast does not finish it twice.
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }
}
