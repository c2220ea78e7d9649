package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import com.norbefen.money.cn.bgpermission.BgPermissionDetailActivity;
import com.norbefen.money.cn.checkin.ui.CheckInMoningActivity;
import com.norbefen.money.cn.debug.ScannerActivity;
import com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity;
import com.norbefen.money.cn.main.ui.HappyGoWebActivity;
import com.norbefen.money.cn.me.ui.SettingNewActivity;
import com.norbefen.money.cn.me.ui.WidgetGuideActivity;
import com.norbefen.money.cn.privacy.ui.PrivacyActivity;
import com.norbefen.money.cn.web.view.CommonWebActivity;
import com.norbefen.money.cn.widget.step.HappySportWidgetProvider;
import com.norbefen.money.cn.me.ui.SyncDataActivity;
import com.norbefen.money.cn.me.ui.UserSettingActivity;
import com.norbefen.money.cn.signin.ui.SignInActivity;
import com.norbefen.money.cn.signin.ui.SignInStyleTwoFragment;

import app.telemetry.MmkvStorage;
import com.daltedex.business.bbase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens outside the start cycle, and the rules their jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartCnTest {

    /** The sign-in screen shows its WeChat/phone page; a failed sign-in tells why, a cancelled one closes the screen. */
    @Test
    public void signInScreenShowsItsPageAndTellsWhySignInFailed() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof SignInStyleTwoFragment);
        assertNotNull(activity.findViewById(R.id.btn_login_by_wechat));

        activity.logValue("phone", -1, "timeout");
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        activity.logValue("phone", 5001, "bad code");
        assertEquals(activity.getString(R.string.verification_code_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.logValue("wechat", -4, "cancelled");
        assertTrue(activity.isFinishing());
    }

    /** The data-sync screen: either sign-in way first asks to confirm the sync; back closes the screen. */
    @Test
    public void syncDataScreenAsksBeforeSyncingAndBackCloses() {
        SyncDataActivity activity = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
        activity.findViewById(R.id.tv_login_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The older settings screen opens with the notification switch and closes on back. */
    @Test
    public void userSettingScreenClosesOnBack() {
        MmkvStorage.COMPANION.initialize(RuntimeEnvironment.getApplication()); // as the app's start does
        bbase.caz.caz(RuntimeEnvironment.getApplication(), null);
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.sw_notification));
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Builds the screen and returns the root cause of where it stops; fails when the screen opens. */
    static Throwable stops(Class<? extends Activity> screen) {
        try {
            Robolectric.buildActivity(screen).setup();
        } catch (Throwable t) {
            while (t.getCause() != null && t.getCause() != t) t = t.getCause();
            return t;
        }
        throw new AssertionError(screen.getSimpleName() + " opened");
    }

    /** The stop happened in this class's method (e.g. "Color.parseColor" for a hidden colour). */
    static void assertStopsIn(Throwable stop, String classDotMethod) {
        for (StackTraceElement e : stop.getStackTrace()) {
            String c = e.getClassName();
            if ((c.substring(c.lastIndexOf('.') + 1) + "." + e.getMethodName()).equals(classDotMethod)) return;
        }
        throw new AssertionError(classDotMethod + " not on the path of " + stop);
    }

    /** The widget guide, with the ROM detected as none (the ROM check's shell command is hidden; see AppStartTest),
     *  stops at a hidden colour. */
    @Test
    public void widgetGuideStopsAtItsHiddenColour() throws ReflectiveOperationException {
        MmkvStorage.COMPANION.initialize(RuntimeEnvironment.getApplication());
        java.lang.reflect.Field rom = app.telemetry.RomDetector2.class.getDeclaredField("romName");
        rom.setAccessible(true);
        rom.set(null, "");
        Throwable stop = stops(WidgetGuideActivity.class);
        assertTrue(stop instanceof StringIndexOutOfBoundsException);
        assertStopsIn(stop, "Color.parseColor");
    }

    /** The privacy screen opens the policy in the common web screen; back closes it. */
    @Test
    public void privacyScreenOpensThePolicyPage() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        activity.findViewById(R.id.fl_privacy_policy).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), started.getComponent().getClassName());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The lucky chest shows its three chests and the open button; the close button closes it. */
    @Test
    public void luckyChestShowsThreeChestsAndCloses() {
        OpenLuckyChestActivity activity = Robolectric.buildActivity(OpenLuckyChestActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.chest_view_three));
        assertNotNull(activity.findViewById(R.id.btn_open_lucky_chest));
        activity.findViewById(R.id.img_btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The HappyGo page's launcher puts title, link and request code under one hidden key: the page finds no
     *  link and closes. */
    @Test
    public void happyGoPageClosesWithoutItsLink() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HappyGoWebActivity.Launcher.launch(host, "title", "http://localhost/", 1);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(HappyGoWebActivity.class.getName(), started.resolveActivity(host.getPackageManager()).getClassName());
        assertTrue(Robolectric.buildActivity(HappyGoWebActivity.class, started).setup().get().isFinishing());
    }

    /** A header read back from its bytes keeps the full 64-bit session id. */
    @Test
    public void packetHeaderKeepsALargeSessionId() {
        byte[] sent = new cn.jiguang.core.PacketHeader(false, 1, 2, 3, 70000L, 0, 5L).toBytes();
        assertEquals(Long.valueOf(70000L), new cn.jiguang.core.PacketHeader(false, sent).getSid());
    }

    /** With no stored device id, one is made rather than a blank returned. */
    @Test
    public void deviceIdIsMadeWhenNoneIsStored() {
        String id = cn.jiguang.device2.DeviceIdManager.getOrCreateId(RuntimeEnvironment.getApplication());
        assertFalse(cn.jiguang.device3.StringUtils2.isBlank(id));
    }

    /** Writing a full batch leaves the lines logged meanwhile in the buffer. */
    @Test
    public void linesLoggedWhileABatchIsWrittenAreKept() throws ReflectiveOperationException {
        java.lang.reflect.Field buffer = cn.jiguang.log.LogFile.class.getDeclaredField("buffer");
        buffer.setAccessible(true);
        buffer.set(null, new java.util.ArrayList<>(java.util.Arrays.asList("later line")));
        java.lang.reflect.Constructor<?> task =
                Class.forName("cn.jiguang.log.LogWriteTask").getDeclaredConstructor(java.util.ArrayList.class);
        task.setAccessible(true);
        ((Runnable) task.newInstance(new java.util.ArrayList<>(java.util.Arrays.asList("batch line")))).run();
        assertTrue(((java.util.List<?>) buffer.get(null)).contains("later line"));
    }

    /** A command whose output is not read is still left to finish its work. */
    @Test
    public void commandRunWithoutReadingItsOutputFinishes() {
        java.io.File done = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "command-done");
        cn.jiguang.o.f.a(new String[]{"sh", "-c", "sleep 0.3; touch '" + done.getAbsolutePath() + "'"}, 0);
        assertTrue(done.exists());
    }

    /** A delayed task is reported pending under its own id until it is cancelled. */
    @Test
    public void delayedTaskIsPendingUnderItsOwnId() {
        cn.jiguang.scheduler.DelayedTaskManager tasks = cn.jiguang.scheduler.DelayedTaskManager.getInstance();
        tasks.init(RuntimeEnvironment.getApplication());
        tasks.reschedule(1022, 60000L, new cn.jiguang.scheduler.DelayedTask() {
            @Override
            public void handleMessage(android.os.Message message) {
            }
        });
        assertTrue(tasks.hasPending(1022));
        tasks.cancel(1022);
        assertFalse(tasks.hasPending(1022));
    }
}
