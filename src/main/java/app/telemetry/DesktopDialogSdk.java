/*
 * Static entry point that wires the desktop-dialog feature into the host app. init registers
 * SceneNavigator's receiver, sets up KvStore, and registers the six dialog pages with the app
 * tracer under PageType.others; its flag turns later calls into no-ops. The other methods keep
 * host-supplied collaborators in static fields (an enabled switch, a ParamsStore, an
 * EventTracker7) or forward to ShareTargetRegistry and SceneNavigator.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.daltedex.business.bbase;
import com.daltedex.business.func.apptracer.PageType;
import com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogActivity;
import com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogSetActivity;
import com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogActivity;
import com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogSetActivity;
import com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogActivity;
import com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogSetActivity;

public final class DesktopDialogSdk {

    /**
     * Plain switch that is written by setEnabled and read back by getEnabled.
     */
    private static boolean enabled;

    /**
     * Null until the host calls setDataCache, so getDataCache returns null before that.
     */
    private static ParamsStore dataCache;

    /**
     * Null until the host calls setEventTracker, so getEventTracker returns null before that.
     */
    private static EventTracker7 eventTracker;

    private static boolean initialized;
    public static final DesktopDialogSdk INSTANCE = new DesktopDialogSdk();

    private DesktopDialogSdk() {
    }

    public static final void init(Application application) {
        Preconditions2.checkParameterIsNotNull(application, StringDecryptor.decode(""));
        // Prevents double registration of the receiver and the pages. The flag is set only after
        // every step, so an exception partway leaves it false and a later call repeats all steps.
        if (initialized) {
            return;
        }
        SceneNavigator.INSTANCE.registerReceiver(application);
        KvStore.INSTANCE.init((Context) application);
        bbase.appTracer().registerPage(ReportDesktopDialogActivity.class.getSimpleName(), PageType.others);
        bbase.appTracer().registerPage(ReportDesktopDialogSetActivity.class.getSimpleName(), PageType.others);
        bbase.appTracer().registerPage(LuckyDesktopDialogActivity.class.getSimpleName(), PageType.others);
        bbase.appTracer().registerPage(LuckyDesktopDialogSetActivity.class.getSimpleName(), PageType.others);
        bbase.appTracer().registerPage(FragTaskDesktopDialogActivity.class.getSimpleName(), PageType.others);
        bbase.appTracer().registerPage(FragTaskDesktopDialogSetActivity.class.getSimpleName(), PageType.others);
        initialized = true;
    }

    public static final void setEnabled(boolean enabled) {
        DesktopDialogSdk.enabled = enabled;
    }

    public static final boolean getEnabled() {
        return enabled;
    }

    /**
     * Always registers with replace set to true. A second call with the same key swaps in the new
     * target and moves it to the end of the registry's insertion order.
     */
    public static final void registerTarget(String key, ShareTarget target) {
        Preconditions2.checkParameterIsNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(target, StringDecryptor.decode(""));
        ShareTargetRegistry.INSTANCE.register(key, target, true);
    }

    public static final void setDefaultActivity(Class<? extends Activity> defaultActivity) {
        Preconditions2.checkParameterIsNotNull(defaultActivity, StringDecryptor.decode(""));
        ShareTargetRegistry.INSTANCE.setDefaultActivity(defaultActivity);
    }

    /**
     * Default-argument entry: when mask bit 2 is set, reqTag is replaced by an empty string before
     * delegating. The obj argument is ignored.
     */
    public static void logEvent$default(DesktopDialogSdk desktopDialogSdk, Context context, String str, int i, Object obj) {
        if ((i & 2) != 0) {
            str = "";
        }
        desktopDialogSdk.logEvent(context, str);
    }

    /**
     * Despite its name, this method starts SceneNavigator's desktop dialog set flow with reqTag,
     * and nothing is sent to the event tracker here.
     */
    public static final void logEvent(Context context, String reqTag) {
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(reqTag, StringDecryptor.decode(""));
        SceneNavigator.INSTANCE.startDesktopDialogSet(context, reqTag);
    }

    public static final void setDataCache(ParamsStore dataCache2) {
        Preconditions2.checkParameterIsNotNull(dataCache2, StringDecryptor.decode(""));
        dataCache = dataCache2;
    }

    public static final ParamsStore getDataCache() {
        return dataCache;
    }

    public static final void setEventTracker(EventTracker7 eventTracker2) {
        Preconditions2.checkParameterIsNotNull(eventTracker2, StringDecryptor.decode(""));
        eventTracker = eventTracker2;
    }

    public static final EventTracker7 getEventTracker() {
        return eventTracker;
    }
}
