/*
 * Manages the home-screen step widget. It stores whether the widget has been pinned, checks
 * whether pin requests are supported and asks the launcher to pin this app's widget provider. It
 * also logs each step of the widget guide and pin flow. The static initializer opens a named
 * key-value store and decodes the preference keys and SOURCE_ tag strings. requestWidgetPin falls
 * back to launching WidgetGuideActivity when the platform is older than API 26 or pinning is not
 * supported.
 */
package app.telemetry;

import kotlin.TuplesKt;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.me.ui.WidgetGuideActivity;
import com.norbefen.money.cn.widget.step.HappySportWidgetProvider;

import java.util.List;
import java.util.ListIterator;

public final class WidgetPinManager {
    public static final String SOURCE_BANNER;
    public static final String SOURCE_CLOSE;
    public static final String SOURCE_DIALOG;
    public static final String SOURCE_ENTRY;
    public static final String SOURCE_NOTIFY;
    public static final String SOURCE_RESULT;
    public static final String SOURCE_SETTINGS;
    public static final WidgetPinManager INSTANCE;
    private static final String guideShownKey;
    private static final String widgetPinnedKey;
    private static final String pinRequestKey;
    /**
     * Named store opened in the static initializer; the pinned flag is read and written through
     * it.
     */
    private static final MmkvStorage prefs;

    private WidgetPinManager() {}

    public static final void setWidgetPinned(Boolean bool) {
        // A null argument leaves the stored flag as it is rather than clearing it.
        if (bool != null) {
            bool.booleanValue();
            prefs.putBoolean(widgetPinnedKey, bool.booleanValue());
        }
    }

    public static final Boolean getWidgetPinned() {
        // Returns false when nothing has been stored yet.
        return prefs.getBoolean(widgetPinnedKey, false);
    }

    public static final Boolean hasWidgetInstalled() {
        // Any bound widget id for this app's provider makes the result true; no ids gives false.
        int[] appWidgetIds = AppWidgetManager.getInstance(bbase.cbd()).getAppWidgetIds(new ComponentName(bbase.cbd(), HappySportWidgetProvider.class));
        return appWidgetIds.length != 0;
    }

    public static final boolean isPinWidgetSupported() {
        boolean z = true;
        // Pin requests need API 26, and one ROM type reported by RomDetector2 is excluded whatever
        // the launcher reports.
        if (Build.VERSION.SDK_INT < 26 || RomDetector2.instance.isRomTypeOne()) {
            return false;
        }
        AppWidgetManager instance = AppWidgetManager.getInstance(bbase.cbd());
        Boolean supported = instance != null ? Boolean.valueOf(instance.isRequestPinAppWidgetSupported()) : null;
        // A missing AppWidgetManager counts as unsupported, the same as an explicit false.
        if (supported == null || !Preconditions2.areEqual(supported, Boolean.valueOf(true))) {
            return false;
        }
        return z;
    }

    public static final void logWidgetGuideShow() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public static final void logWidgetGuideClick() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public static final void logWidgetGuideClose() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public static final void logWidgetAddSuccess() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public static final void logPinEvent(String str) {
        Preconditions2.checkParameterIsNotNull(str, StringDecryptor.decode(""));
        // Sends one event with a single key-value parameter holding the given string; a null
        // argument is rejected before logging.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    public static final void logPinSource(String str) {
        // Sends the string as given as the single parameter value of its event.
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    public static final void logPinResult(String str) {
        EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), str));
    }

    public static final void logWidgetPinFail() {
        EventLogger5.INSTANCE.logEvent(StringDecryptor.decode(""));
    }

    public static final void requestWidgetPin(Context context) {
        // Below API 26 there is no pin API, so the user is sent to the guide screen instead. A
        // null context skips the screen, but the result is still logged as SOURCE_ENTRY.
        if (Build.VERSION.SDK_INT < 26) {
            if (context != null) {
                context.startActivity(new Intent(context, WidgetGuideActivity.class));
            }
            INSTANCE.logPinResult(SOURCE_ENTRY);
            return;
        }
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        // Both values stay null when no AppWidgetManager is available, and that leads to the
        // guide-screen branch below.
        Boolean pinSupported = instance != null ? Boolean.valueOf(instance.isRequestPinAppWidgetSupported()) : null;
        List<AppWidgetProviderInfo> providers = instance != null ? instance.getInstalledProviders() : null;
        if (Preconditions2.areEqual(pinSupported, Boolean.valueOf(true))) {
            ComponentName componentName = null;
            ListIterator<AppWidgetProviderInfo> listIterator = providers != null ? providers.listIterator() : null;
            // Look up this app's widget provider among the installed ones
            while (listIterator != null && listIterator.hasNext()) {
                ComponentName provider = listIterator.next().provider;
                if (provider != null && provider.getPackageName().equals(StringDecryptor.decode(""))) {
                    componentName = provider;
                    break;
                }
            }
            if (componentName != null) {
                Boolean pinRequested;
                if (instance != null) {
                    // The return value only says whether the request reached the launcher, not
                    // whether the user accepted it, and no extras or callback are passed.
                    pinRequested = Boolean.valueOf(instance.requestPinAppWidget(componentName, null, null));
                } else {
                    pinRequested = null;
                }
                pinRequested.booleanValue();
            }
        } else {
            // Pinning is not supported, so this takes the same fallback as the pre-26 path.
            if (context != null) {
                context.startActivity(new Intent(context, WidgetGuideActivity.class));
            }
            INSTANCE.logPinResult(SOURCE_ENTRY);
        }
    }

    static {
        // The class finishes this block before any static method can run, so the store, keys and
        // tags are ready for every caller.
        WidgetPinManager manager = new WidgetPinManager();
        INSTANCE = manager;
        guideShownKey = StringDecryptor.decode("");
        widgetPinnedKey = StringDecryptor.decode("");
        pinRequestKey = StringDecryptor.decode("");
        SOURCE_ENTRY = StringDecryptor.decode("");
        SOURCE_BANNER = StringDecryptor.decode("");
        SOURCE_DIALOG = StringDecryptor.decode("");
        SOURCE_NOTIFY = StringDecryptor.decode("");
        SOURCE_RESULT = StringDecryptor.decode("");
        SOURCE_SETTINGS = StringDecryptor.decode("");
        SOURCE_CLOSE = StringDecryptor.decode("");
        // Opened last; the pinned-flag getter and setter both go through this store.
        prefs = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));
    }
}
