package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import android.widget.FrameLayout;

import com.norbefen.money.cn.fuli.bean.CoinStoreResp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Parts B and C (app.telemetry A-C): the service they declare and the rules of their compiled classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartBCTest {

    /** An AppService that keeps the intents it is handed. */
    public static class RecordingService extends AppService {
        final List<String> actions = new ArrayList<>();

        @Override
        public void onGetIntent(Intent intent) {
            super.onGetIntent(intent);
            actions.add(intent.getAction());
        }
    }

    @Test
    public void appServiceIsDeclaredStartsAndHandsOutItsBinder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo info = app.getPackageManager().getServiceInfo(new ComponentName(app, AppService.class), 0);
        assertEquals(AppService.class.getName(), info.name);

        ServiceController<AppService> controller = Robolectric.buildService(AppService.class, new Intent("start")).create();
        AppService service = controller.get();
        assertEquals(0, service.onStartCommand(new Intent("start"), 0, 1));
        IBinder binder = service.onBind(new Intent());
        assertNotNull(binder);
        assertSame(binder, service.onBind(new Intent()));
        assertSame(binder, IIntentService.Stub.asInterface(binder));
        controller.destroy();
    }

    @Test
    public void intentsFromStartAndFromTheBinderReachTheService() throws Exception {
        ServiceController<RecordingService> controller = Robolectric.buildService(RecordingService.class).create();
        RecordingService service = controller.get();
        service.onStartCommand(new Intent("first"), 0, 1);
        IIntentService.Stub.asInterface(service.onBind(new Intent())).sendIntent(new Intent("second"));
        assertEquals(2, service.actions.size());
        assertEquals("first", service.actions.get(0));
        assertEquals("second", service.actions.get(1));
    }

    @Test
    public void calendarDiffCountsMonthsWithinAndAcrossYears() {
        Calendar march = Calendar.getInstance();
        march.set(2024, Calendar.MARCH, 10);
        Calendar august = Calendar.getInstance();
        august.set(2024, Calendar.AUGUST, 1);
        assertEquals(5, CalendarDiff.monthsBetween(august, march));
        assertEquals(-5, CalendarDiff.monthsBetween(march, august));

        Calendar nextYear = Calendar.getInstance();
        nextYear.set(2026, Calendar.JANUARY, 1);
        assertEquals(17, CalendarDiff.monthsBetween(nextYear, august));
        assertEquals(17, CalendarDiff.monthsBetween(nextYear.getTimeInMillis(), august.getTimeInMillis()));
        Calendar december = Calendar.getInstance();
        december.set(2025, Calendar.DECEMBER, 31);
        assertEquals(1, CalendarDiff.monthsBetween(nextYear, december));
    }

    /** A lock screen as the app's lock screens are made: the base's close broadcast and back key. */
    public static class LockScreen extends BaseLockScreenActivity {
    }

    @Test
    public void lockScreenSwallowsBackAndClosesOnItsBroadcast() {
        LockScreen screen = Robolectric.buildActivity(LockScreen.class).setup().get();
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(screen.isFinishing());

        screen.sendBroadcast(new Intent(StringDecryptor.decode("")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void batteryReceiverKeepsTheLevelItIsSent() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BatteryReceiver(), new IntentFilter(StringDecryptor.decode("")));
        app.sendBroadcast(new Intent(StringDecryptor.decode("")).putExtra(StringDecryptor.decode(""), 57));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(57, BatteryReceiver.BatteryLevel.getBatteryLevel());
    }

    @Test
    public void activityUtilsOpensNoPageForAnEmptyLinkAndTheFirstScreenForHome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(ActivityUtils.navigate(activity, StringDecryptor.decode("")));
        assertFalse(ActivityUtils.openPage(activity, "happywalk://nowhere"));
        assertTrue(ActivityUtils.navigateHome(activity));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.norbefen.money.cn.splash.SplashActivity", started.getComponent().getClassName());
    }

    @Test
    public void dispatcherHoldsAPendingTaskUntilItIsFlushed() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        AbstractTask task = new AbstractTask() {
            @Override
            public void execute() {
                ran.countDown();
            }
        };
        BackgroundDispatcher.getInstance().postPending(task);
        assertFalse(ran.await(300, TimeUnit.MILLISECONDS));
        BackgroundDispatcher.getInstance().flushPending();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void exchangeRowClickHandsTheCoinCountAndItemToItsCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object[]> calls = new ArrayList<>();
        CoinStoreResp priced = new CoinStoreResp(null, null, null, "k1", "120", "Cup", null, null, null, null);
        CoinStoreResp unpriced = new CoinStoreResp(null, null, null, "k2", "free", "Pen", null, null, null, null);
        for (CoinStoreResp item : new CoinStoreResp[]{priced, unpriced}) {
            CoinExchangeHolder holder = CoinExchangeHolder.Companion.create(new FrameLayout(activity));
            holder.bind(item, (count, resp) -> {
                calls.add(new Object[]{count, resp});
                return kotlin.Unit.INSTANCE;
            });
            holder.itemView.performClick();
        }
        assertEquals(2, calls.size());
        assertEquals(120, calls.get(0)[0]);
        assertSame(priced, calls.get(0)[1]);
        assertEquals(0, calls.get(1)[0]);
        assertSame(unpriced, calls.get(1)[1]);
    }

    @Test
    public void addTimesDialogConfirmAndCloseRunTheirCallbacksThroughTheSharedListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> calls = new ArrayList<>();
        AddTimesDialog dialog = new AddTimesDialog(activity, com.norbefen.money.cn.R.style.Theme_Reward_Dialog);
        dialog.setConfirmCallback(() -> { calls.add("confirm"); return kotlin.Unit.INSTANCE; });
        dialog.setCancelCallback(back -> { calls.add(back); return kotlin.Unit.INSTANCE; });
        dialog.show();
        dialog.findViewById(com.norbefen.money.cn.R.id.cl_btn).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(com.norbefen.money.cn.R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, calls.size());
        assertEquals("confirm", calls.get(0));
        assertEquals(Boolean.FALSE, calls.get(1));
    }

    @Test
    public void luckyWheelExitDialogHandsItsButtonsToTheSetListenersAndClosesOnTheCross() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        LuckyWheelExitDialog dialog = new LuckyWheelExitDialog(activity, com.norbefen.money.cn.R.style.Theme_Reward_Dialog);
        dialog.setConfirmListener(v -> calls.add("get"));
        dialog.setCancelListener(v -> calls.add("give up"));
        dialog.show();
        dialog.findViewById(com.norbefen.money.cn.R.id.btn_get).performClick();
        dialog.findViewById(com.norbefen.money.cn.R.id.btn_give_up).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.norbefen.money.cn.R.id.img_btn_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, calls.size());
        assertEquals("get", calls.get(0));
        assertEquals("give up", calls.get(1));
    }

    @Test
    public void weeklyReportShareSheetSharesToTheChosenTargetOrJustCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> shared = new ArrayList<>();
        WeeklyReportShareDialog dialog = new WeeklyReportShareDialog(activity, com.norbefen.money.cn.R.style.CustomDialog_Bottom)
                .setCoinsEarned(true);
        dialog.setWechatCallback(() -> { shared.add("wechat"); return kotlin.Unit.INSTANCE; });
        dialog.setMomentCallback(() -> { shared.add("moment"); return kotlin.Unit.INSTANCE; });
        dialog.show();
        assertEquals(activity.getString(com.norbefen.money.cn.R.string.weekly_report_share_coins, 288),
                ((android.widget.TextView) dialog.findViewById(com.norbefen.money.cn.R.id.textSharePreview)).getText().toString());
        dialog.findViewById(com.norbefen.money.cn.R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(com.norbefen.money.cn.R.id.iv_moment).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, shared.size());
        assertEquals("moment", shared.get(0));
    }

    @Test
    public void punchAgainDialogHandsItsCoinRewardOnTheCoinButtonAndTheCrossOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> calls = new ArrayList<>();
        PunchAgainDialog dialog = new PunchAgainDialog(activity, com.norbefen.money.cn.R.style.CustomDialog);
        dialog.setRewardCoins(300);
        dialog.setCallbacks(() -> { calls.add("video"); return kotlin.Unit.INSTANCE; },
                coins -> { calls.add(coins); return kotlin.Unit.INSTANCE; });
        dialog.show();
        dialog.findViewById(com.norbefen.money.cn.R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(com.norbefen.money.cn.R.id.rv_btn_reward_coins_container).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, calls.size());
        assertEquals(300, calls.get(0));
    }

    @Test
    public void anEmbeddedAdWithNoFillHidesItsContainerAndShowsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout row = new FrameLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        container.setId(com.daltedex.business.R.id.ad_view);
        row.addView(container);
        List<Object> shown = new ArrayList<>();
        AdMaterialManager.INSTANCE.loadEmbeddedMaterial(4017, "row",
                shown::add, new AdFailListener(new AdViewHolder(row)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, container.getVisibility());
        assertTrue(shown.isEmpty());
    }

    // ---- part B: the base screens through the app's screens made on them, and the dialogs on them ----

    /** BaseActivity's up arrow closes the screen, unless a listener is set: then the listener runs instead. */
    @Test
    public void baseActivityUpClosesTheScreenOrHandsTheClickToItsListener() {
        com.daltedex.business.bbase.caz.caz(RuntimeEnvironment.getApplication(), null); // as WKApplication hands it over
        com.norbefen.money.cn.privacy.ui.RevocationActivity screen =
                Robolectric.buildActivity(com.norbefen.money.cn.privacy.ui.RevocationActivity.class).setup().get();
        assertSame(screen.toolbar, screen.findViewById(com.daltedex.tpwebcomponent.R.id.base_toolbar));
        List<String> calls = new ArrayList<>();
        screen.setNavigateUpListener(v -> calls.add("up"));
        assertTrue(screen.onSupportNavigateUp());
        assertEquals(1, calls.size());
        assertFalse(screen.isFinishing());
        screen.setNavigateUpListener(null);
        assertTrue(screen.onSupportNavigateUp());
        assertTrue(screen.isFinishing());
    }

    /** BaseMvpActivity attaches its presenter on create, shows and hides its loading dialog, detaches on destroy. */
    @Test
    public void baseMvpActivityAttachesItsPresenterAndDetachesItOnDestroy() {
        org.robolectric.android.controller.ActivityController<com.norbefen.money.cn.recording.ui.WalkHistoryActivity> controller =
                Robolectric.buildActivity(com.norbefen.money.cn.recording.ui.WalkHistoryActivity.class).setup();
        com.norbefen.money.cn.recording.ui.WalkHistoryActivity screen = controller.get();
        BasePresenter<BaseView> presenter = screen.getPresenter();
        assertSame(screen, presenter.getView());
        screen.showLoading("wait");
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        screen.hideLoading();
        assertFalse(loading.isShowing());
        controller.destroy();
        assertEquals(null, presenter.getView());
    }

    /** A BMI factor sheet as the app's (height, weight, target) are made on BmiFactorBaseActivity. */
    public static class FactorSheet extends BmiFactorBaseActivity {
        final List<com.norbefen.money.cn.recording.model.bean.SMBMI> saved = new ArrayList<>();
        final com.norbefen.money.cn.recording.model.bean.SMBMI picked =
                new com.norbefen.money.cn.recording.model.bean.SMBMI(182f, 70f, 1L, true, true, 65f);

        @Override public void saveBmi(com.norbefen.money.cn.recording.model.bean.SMBMI bmi) { saved.add(bmi); }
        @Override public boolean isDeclaredActivity() { return false; }
        @Override public int getCurrentValue() { return 170; }
        @Override public com.norbefen.money.cn.recording.model.bean.SMBMI getBmi() { return picked; }
        @Override public void setBmi(com.norbefen.money.cn.recording.model.bean.SMBMI bmi) { }
    }

    /** BmiFactorBaseActivity: the record button hands the picked BMI to saveBmi and closes; the cross only closes. */
    @Test
    public void bmiFactorSheetSavesThePickedValueOnRecordAndTheCrossOnlyCloses() {
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication()); // as the app's start does
        FactorSheet sheet = Robolectric.buildActivity(FactorSheet.class).setup().get();
        sheet.findViewById(com.norbefen.money.cn.R.id.btn_record).performClick();
        assertTrue(sheet.isFinishing());
        assertEquals(1, sheet.saved.size());
        assertSame(sheet.picked, sheet.saved.get(0));

        FactorSheet other = Robolectric.buildActivity(FactorSheet.class).setup().get();
        other.findViewById(com.norbefen.money.cn.R.id.btn_close).performClick();
        assertTrue(other.isFinishing());
        assertTrue(other.saved.isEmpty());
    }

    /** The ticket result dialog (one of ActionClickListener's dialogs): it shows the code; its action button closes it. */
    @Test
    public void ticketResultDialogShowsItsCodeAndTheActionButtonClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FuliTicketResultDialog dialog = new FuliTicketResultDialog(activity, "T-42", 60, "ticket", "note");
        dialog.show();
        assertEquals("T-42", ((android.widget.TextView) dialog.findViewById(com.norbefen.money.cn.R.id.text_code)).getText().toString());
        dialog.findViewById(com.norbefen.money.cn.R.id.btn_action).performClick();
        assertFalse(dialog.isShowing());
    }
}
