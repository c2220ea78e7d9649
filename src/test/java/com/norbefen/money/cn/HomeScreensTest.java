package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.norbefen.money.cn.bgpermission.BgPermissionDetailActivity;
import com.norbefen.money.cn.checkin.ui.CheckInMoningActivity;
import com.norbefen.money.cn.debug.ScannerActivity;
import com.norbefen.money.cn.fragtask.ui.FragTaskRecordsActivity;
import com.norbefen.money.cn.fuli.ui.CoinStoreDetailWebActivity;
import com.norbefen.money.cn.lockscreen.LockScreenTwoActivity;
import com.norbefen.money.cn.lockscreen.LockScreenWallpaperActivity;
import com.norbefen.money.cn.me.ui.SettingNewActivity;
import com.norbefen.money.cn.plans.ui.DailyPlanFinishActivity;
import com.norbefen.money.cn.privacy.ui.PrivacyActivity;
import com.norbefen.money.cn.report.weekly.ui.WeeklyReportActivity;
import com.norbefen.money.cn.walkpunch.ui.WalkPunchActivity;
import com.norbefen.money.cn.walkpunch.ui.WalkPunchResultShareActivity;
import com.norbefen.money.cn.walkpunch.ui.WalkPunchShareActivity;
import com.norbefen.money.cn.web.view.BaiduWebActivity;
import com.norbefen.money.cn.web.view.CommonWebActivity;
import com.norbefen.money.cn.web.view.CommonWebV2Activity;
import com.norbefen.money.cn.web.view.PDDWebActivity;
import com.norbefen.money.cn.widget.step.HappySportWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.daltedex.business.bbase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.telemetry.AppService;
import app.telemetry.IntentRouter;
import app.telemetry.MmkvStorage;

/**
 * Screens the home, me and web pages open, the step widget and the services' base. Several stop in onCreate where
 * the code needs a hidden string's value (a colour, a date pattern, a reflected method's name); their tests check
 * what the screen did up to there and the exception the code really reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeScreensTest {

    private Activity host;

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void setUp() {
        MmkvStorage.COMPANION.initialize(app());
        bbase.caz.caz(app(), null);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent started(Class<?> type) {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Whether the exception or one of its causes was thrown in the named class. */
    private static boolean thrownIn(Throwable t, String className) {
        for (; t != null; t = t.getCause()) {
            if (String.valueOf(t.getMessage()).contains(className)) {
                return true;
            }
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void networkDown() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The morning check-in (opened by its launch()) lays out its page, then stops at its hidden status-bar colour. */
    @Test
    public void checkInMorningStopsAtItsHiddenColour() {
        CheckInMoningActivity.Companion.launch(host, "home", null);
        ActivityController<CheckInMoningActivity> c = Robolectric.buildActivity(CheckInMoningActivity.class, started(CheckInMoningActivity.class));
        Throwable t = HealthScreensTest.createStops(c);
        assertTrue(t instanceof StringIndexOutOfBoundsException);
        assertTrue(thrownIn(t, "android.graphics.Color"));
        assertNotNull(c.get().findViewById(R.id.tv_checkin));
    }

    /** The lock screen that the screen-off receiver opens puts its step page in (which stops inflating at
     *  WalkProgressView, whose default colour is hidden) and closes on its close broadcast. */
    @Test
    public void lockScreenTwoAddsItsStepPageAndClosesOnTheCloseAction() {
        ActivityController<LockScreenTwoActivity> c = Robolectric.buildActivity(LockScreenTwoActivity.class,
                new Intent(app(), LockScreenTwoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Throwable t = HealthScreensTest.createStops(c);
        assertTrue(thrownIn(t, "com.norbefen.money.cn.widget.WalkProgressView"));
        assertNotNull(c.get().findViewById(R.id.fragment_container));
        // its close receiver, registered first, closes it on the (hidden) close action
        app().sendBroadcast(new Intent(app.telemetry.StringDecryptor.decode("")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(c.get().isFinishing());
    }

    /** The wallpaper page (opened by its start()) stops inflating its step panel at WalkProgressView, whose default
     *  colour is hidden. */
    @Test
    public void lockScreenWallpaperStopsAtTheStepPanelsHiddenColour() {
        LockScreenWallpaperActivity.Companion.start(host);
        Throwable t = HealthScreensTest.createStops(Robolectric.buildActivity(LockScreenWallpaperActivity.class, started(LockScreenWallpaperActivity.class)));
        assertTrue(thrownIn(t, "com.norbefen.money.cn.widget.WalkProgressView"));
    }

    /** Settings (opened by the me tab's item): privacy opens the privacy page, the back button closes. */
    @Test
    public void settingsOpensPrivacyAndClosesOnBack() {
        SettingNewActivity screen = Robolectric.buildActivity(SettingNewActivity.class, new Intent(app(), SettingNewActivity.class)).setup().get();
        screen.findViewById(R.id.cb_privacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The background-permission guide, opened from settings: its close button is bound, then it stops at the tab
     *  mediator, whose reflected TabLayout method names are hidden. */
    @Test
    public void bgPermissionGuideBindsCloseThenStopsAtTheTabMediator() {
        SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        settings.findViewById(R.id.cb_bg_permission_set).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(BgPermissionDetailActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<BgPermissionDetailActivity> c = Robolectric.buildActivity(BgPermissionDetailActivity.class, next);
        Throwable t = HealthScreensTest.createStops(c);
        assertTrue(thrownIn(t, "app.telemetry.TabLayoutPagerMediator"));
        c.get().findViewById(R.id.img_btn_close).performClick();
        assertTrue(c.get().isFinishing());
    }

    /** A finished plan's page (opened by its start()) binds its OK button, then stops looking the plan up: the plan
     *  list is read from an asset whose name is hidden. */
    @Test
    public void dailyPlanFinishBindsOkThenStopsAtThePlanList() {
        DailyPlanFinishActivity.Companion.start(host, "plan_walk");
        ActivityController<DailyPlanFinishActivity> c = Robolectric.buildActivity(DailyPlanFinishActivity.class, started(DailyPlanFinishActivity.class));
        Throwable t = HealthScreensTest.createStops(c);
        assertTrue(thrownIn(t, "app.telemetry.PlanStateManager"));
        c.get().findViewById(R.id.btn_plans_finish_ok).performClick();
        assertTrue(c.get().isFinishing());
    }

    /** The weekly report (opened by its start()) lays out its page, then stops at its hidden status-bar colour. */
    @Test
    public void weeklyReportStopsAtItsHiddenColour() {
        WeeklyReportActivity.Companion.start(host, "home");
        ActivityController<WeeklyReportActivity> c = Robolectric.buildActivity(WeeklyReportActivity.class, started(WeeklyReportActivity.class));
        Throwable t = HealthScreensTest.createStops(c);
        assertTrue(t instanceof StringIndexOutOfBoundsException);
        assertTrue(thrownIn(t, "android.graphics.Color"));
        assertNotNull(c.get().findViewById(R.id.btnBack));
    }

    /** The walk punch-in (opened by its start()) sets its error view's text and shows its loading view while it asks
     *  for the plan; the plan service's Retrofit needs the app's ApiConfig, which nothing sets here, so it stops there. */
    @Test
    public void walkPunchShowsLoadingThenStopsAtThePlanServicesConfig() {
        WalkPunchActivity.Companion.start(host, "home");
        ActivityController<WalkPunchActivity> c = Robolectric.buildActivity(WalkPunchActivity.class, started(WalkPunchActivity.class));
        Throwable t = HealthScreensTest.createStops(c);
        assertTrue(thrownIn(t, "app.telemetry.RetrofitFactory"));
        View error = c.get().findViewById(R.id.error_layout);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(app().getString(R.string.network_error3), ((TextView) error.findViewById(R.id.o4)).getText().toString());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.view_loading).getVisibility());
    }

    /** The punch-in result's share page (opened by its launch()) fills its numbers and binds its close button, then
     *  stops at the recommend text's hidden colour. */
    @Test
    public void walkPunchResultShareBindsCloseThenStopsAtTheHiddenColour() {
        WalkPunchResultShareActivity.Starter.launch(host, "08:00", "09:00", 7000, 2333, 9000, 3, "p1");
        ActivityController<WalkPunchResultShareActivity> c = Robolectric.buildActivity(WalkPunchResultShareActivity.class, started(WalkPunchResultShareActivity.class));
        Throwable t = HealthScreensTest.createStops(c);
        assertTrue(t instanceof StringIndexOutOfBoundsException);
        assertTrue(thrownIn(t, "android.graphics.Color"));
        assertEquals(app().getString(R.string.step_share_result_des), ((TextView) c.get().findViewById(R.id.tv_share_des)).getText().toString());
        c.get().findViewById(R.id.iv_close).performClick();
        assertTrue(c.get().isFinishing());
    }

    /** The day's step share page (opened by its start()) writes the month in its date pattern and binds its close
     *  button, then stops at the recommend text's hidden colour. */
    @Test
    public void walkPunchShareShowsTheMonthThenStopsAtTheHiddenColour() {
        WalkPunchShareActivity.Companion.start(host, 6000, 8000, 3, "home");
        ActivityController<WalkPunchShareActivity> c = Robolectric.buildActivity(WalkPunchShareActivity.class, started(WalkPunchShareActivity.class));
        Throwable t = HealthScreensTest.createStops(c);
        assertTrue(t instanceof StringIndexOutOfBoundsException);
        assertEquals(new SimpleDateFormat(app().getString(R.string.df_step_share), Locale.CHINESE).format(new Date()),
                ((TextView) c.get().findViewById(R.id.text_year_month)).getText().toString());
        c.get().findViewById(R.id.iv_close).performClick();
        assertTrue(c.get().isFinishing());
    }

    /** The Baidu page (opened by its start() as a new task): the link's bundle and the type share the hidden key and
     *  the type (none) comes last, so nothing is loaded; back closes the page. */
    @Test
    public void baiduWebOpensAsNewTaskAndClosesOnBack() {
        BaiduWebActivity.Companion.start(host, "https://m.baidu.example/s", null);
        Intent next = started(BaiduWebActivity.class);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        BaiduWebActivity screen = Robolectric.buildActivity(BaiduWebActivity.class, next).setup().get();
        assertNull(shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The common web page (opened by its start()): all its extras share the hidden key, so the last one (no
     *  net-error text) stands where the page looks for its link, and with no link it closes. */
    @Test
    public void commonWebClosesWithoutItsLink() {
        assertTrue(CommonWebActivity.Companion.start(host, "https://h5.example/a", "Title", "home", true, null, false));
        CommonWebActivity screen = Robolectric.buildActivity(CommonWebActivity.class, started(CommonWebActivity.class)).setup().get();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The second web page (opened by its start()) shows its title bar when asked and loads what its hidden key holds. */
    @Test
    public void commonWebV2ShowsItsTitleBar() {
        assertTrue(CommonWebV2Activity.Launcher.start(host, "https://h5.example/b", false, true));
        CommonWebV2Activity screen = Robolectric.buildActivity(CommonWebV2Activity.class, started(CommonWebV2Activity.class)).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_title).getVisibility());
        assertFalse(screen.isFinishing());
        assertEquals("", shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) screen.findViewById(R.id.web_view)).getSettings().getMixedContentMode());
    }

    /** With the network check asked for and no network, the web page is not opened and a toast says why. */
    @Test
    public void commonWebV2RefusesToOpenWithoutNetwork() {
        networkDown();
        assertFalse(CommonWebV2Activity.Launcher.start(host, "https://h5.example/b", true, false));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
    }

    /** The PDD page (opened by its startPage()): the cookie, put last under the shared hidden key, stands where the
     *  page looks for its link; with none it closes. */
    @Test
    public void pddWebClosesWithoutItsLink() {
        assertTrue(PDDWebActivity.Companion.startPage(host, "https://pdd.example/x", "PDD", null, true, null, false));
        PDDWebActivity screen = Robolectric.buildActivity(PDDWebActivity.class, started(PDDWebActivity.class)).setup().get();
        assertTrue(screen.isFinishing());
    }

    /** The QR scanner hands a scanned link to the coin store's web page. */
    @Test
    public void scannerOpensTheScannedLinkInTheStorePage() {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        scanner.handleResult(new Result("https://store.example/item/7", null, null, BarcodeFormat.QR_CODE));
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(CoinStoreDetailWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://store.example/item/7", next.getStringExtra(""));
    }

    /** The coin store's web page loads the link it is handed. */
    @Test
    public void coinStoreDetailLoadsItsLink() {
        Intent intent = new Intent(app(), CoinStoreDetailWebActivity.class).putExtra("", "https://store.example/item/7");
        CoinStoreDetailWebActivity screen = Robolectric.buildActivity(CoinStoreDetailWebActivity.class, intent).setup().get();
        assertEquals("https://store.example/item/7", shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) screen.findViewById(R.id.web_view)).getSettings().getMixedContentMode());
    }

    /** The shard task records (opened by its start()) lay out their page, then stop at the hidden status-bar colour. */
    @Test
    public void fragTaskRecordsStopAtTheHiddenColour() {
        FragTaskRecordsActivity.start(host);
        ActivityController<FragTaskRecordsActivity> c = Robolectric.buildActivity(FragTaskRecordsActivity.class, started(FragTaskRecordsActivity.class));
        Throwable t = HealthScreensTest.createStops(c);
        assertTrue(t instanceof StringIndexOutOfBoundsException);
        assertNotNull(c.get().findViewById(R.id.recyclerView));
    }

    /** Adding the step widget to the home screen: the provider says it was added. */
    @Test
    public void widgetEnabledSaysItWasAdded() {
        Intent enabled = new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(new ComponentName(app(), HappySportWidgetProvider.class));
        assertEquals(1, app().getPackageManager().queryBroadcastReceivers(enabled, 0).size());
        new HappySportWidgetProvider().onReceive(app(), enabled);
        View view = ShadowToast.getLatestToast().getView();
        assertEquals(app().getString(R.string.widget_add_success), ((TextView) view.findViewById(R.id.textView1)).getText().toString());
    }

    /** The services' base, through the app's sender: the router binds AppService once and keeps the connection. */
    @Test
    public void intentRouterBindsTheAppServiceOnce() {
        AppService service = Robolectric.buildService(AppService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), AppService.class), service.onBind(new Intent()));
        IntentRouter.getInstance().send(host, AppService.class);
        ShadowLooper.idleMainLooper();
        IntentRouter.getInstance().send(host, AppService.class);
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(app()).getBoundServiceConnections().size());
    }
}
