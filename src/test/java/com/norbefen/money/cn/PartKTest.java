package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.coin.ui.CoinStrategyActivity;
import com.norbefen.money.cn.rain.ui.GiftRainBannerView;
import com.norbefen.money.cn.rain.ui.GiftRainState;
import com.norbefen.money.cn.report.notification.DailyReportNotificationReceiver;
import com.norbefen.money.cn.report.ui.DailyReportActivity;
import com.norbefen.money.cn.scene.ui.DesktopDialogSetActivity;
import com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogActivity;
import com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogSetActivity;
import com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogActivity;
import com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogSetActivity;
import com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogActivity;
import com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogSetActivity;
import com.norbefen.money.cn.report.weekly.bean.CoinReportDetail;
import com.norbefen.money.cn.report.weekly.bean.CoinReportInfo;
import com.norbefen.money.cn.widget.RewardDialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import app.telemetry.DesktopDialogSdk;
import app.telemetry.EventLogger;
import app.telemetry.KvStore;
import app.telemetry.LuckyRemindPolicy;
import app.telemetry.ParamsStore;
import app.telemetry.SceneActionReceiver;
import app.telemetry.SceneNavigator;
import app.telemetry.ShareTarget;

/**
 * Part K (rewards): its components that compile, and the rules they rest on. They run under a plain
 * Application while the app's own does not build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartKTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The daily report notification's tap: the receiver logs it and opens the report page, whose link is hidden. */
    @Test
    public void dailyReportReceiverLogsTheTapAndOpensNoPageWithoutItsLink() {
        List<String> logged = new ArrayList<>();
        bbase.caz.caz(Proxy.newProxyInstance(EventLogger.class.getClassLoader(), new Class<?>[]{EventLogger.class},
                (proxy, method, args) -> {
                    logged.add(method.getName());
                    return null;
                }));
        Intent intent = new Intent("").setClass(app(), DailyReportNotificationReceiver.class).putExtra("", "2026-12-15");
        assertEquals(1, app().getPackageManager().queryBroadcastReceivers(intent, 0).size());

        new DailyReportNotificationReceiver().onReceive(app(), intent);
        new DailyReportNotificationReceiver().onReceive(app(), new Intent("other"));

        assertEquals(Arrays.asList("logMap"), logged);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** The daily report page as the notification's tap opens it (a view intent with the date): it logs the page view and
     *  shows the date's title, then stops where its share tasks load through RetrofitFactory (no ApiConfig here). */
    @Test
    public void dailyReportPageOpensOnItsDateAndLogsTheView() {
        List<String> logged = new ArrayList<>();
        bbase.caz.caz(Proxy.newProxyInstance(EventLogger.class.getClassLoader(), new Class<?>[]{EventLogger.class},
                (proxy, method, args) -> {
                    logged.add(method.getName());
                    return null;
                }));
        Intent intent = new Intent(Intent.ACTION_VIEW).setClass(app(), DailyReportActivity.class).putExtra("", "2026-12-15");
        assertEquals(1, app().getPackageManager().queryIntentActivities(intent, 0).size());

        ActivityController<DailyReportActivity> controller = Robolectric.buildActivity(DailyReportActivity.class, intent);
        LinkageError stop = assertThrows(LinkageError.class, controller::setup);
        assertEquals("loadShareTasks", stop.getStackTrace()[0].getMethodName());
        Activity activity = controller.get();

        assertTrue(logged.contains("logMap"));
        assertEquals(activity.getString(R.string.other_day_data),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The weekly report's coin list: the first three sources the server lists, then one entry with the rest, largest first. */
    @Test
    public void weeklyCoinListKeepsThreeSourcesAndTheRestLargestFirst() {
        CoinReportInfo info = new CoinReportInfo(null, 120, Arrays.asList(
                new CoinReportDetail("", "other", 5), new CoinReportDetail("b", "B", 50),
                new CoinReportDetail("c", "C", 30), new CoinReportDetail("d", "D", 25), new CoinReportDetail("a", "A", 10)));

        List<CoinReportDetail> list = info.getTop3AndOtherDetails();

        assertEquals(4, list.size());
        assertEquals(Arrays.asList(50, 30, 25, 15), Arrays.asList(list.get(0).getAmount(), list.get(1).getAmount(),
                list.get(2).getAmount(), list.get(3).getAmount()));
        assertEquals("other", list.get(3).getDesc());
        assertNull(new CoinReportInfo(null, null, null).getTop3AndOtherDetails());
    }

    /** A reward dialog: its "get" button reaches the listener once, the back key closes it as SystemBack. */
    @Test
    public void rewardDialogHandsGetOnceAndBackAsSystemBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        RewardDialogHelper helper = new RewardDialogHelper(activity, 1, 2, 0, 0L) {
            @Override
            public Dialog createDialog(Context context, Bundle args, Bundle extra) {
                return new Dialog(context);
            }
        };
        helper.setCallback(new RewardDialogHelper.Callback() {
            @Override
            public void onRewardDone(Bundle args, Bundle extra) {
                events.add("reward" + args.getInt("coins"));
            }

            @Override
            public void onRewardClosed(Bundle args, Bundle extra, RewardDialogHelper.CloseType type) {
                events.add(type.name());
            }
        });
        Bundle args = new Bundle();
        args.putInt("coins", 88);

        helper.showDialog(args);
        assertTrue(helper.isShowing());
        helper.claimReward(activity);
        helper.onAdClick(activity);
        Dialog dialog = helper.getDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("reward88", "SystemBack"), events);
        assertFalse(helper.isShowing());
    }

    /** The desktop dialogs' data: every key the SDK asks for answers with this one value. */
    private static void sceneData(Object value) {
        bbase.caz.caz(app(), null);
        KvStore.INSTANCE.init(app());
        HashMap<String, Object> map = new HashMap<>();
        map.put("", value);
        DesktopDialogSdk.setDataCache(new ParamsStore() {
            @Override
            public HashMap<String, Object> loadParams(String key) {
                return map;
            }

            @Override
            public void loadParamsAsync(String key, kotlin.jvm.functions.Function1<? super HashMap<String, Object>, kotlin.Unit> callback) {
                callback.invoke(map);
            }
        });
    }

    /** The SDK's settings page: opened by logEvent, one row per target the server switched on; its switch is saved. */
    @Test
    public void desktopDialogSettingsListTheSwitchedOnTargetsAndSaveTheirSwitch() {
        sceneData(true);
        DesktopDialogSdk.registerTarget("lucky", new LuckyRemindPolicy());
        DesktopDialogSdk.logEvent(app(), "tag");
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(DesktopDialogSetActivity.class.getName(), started.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(DesktopDialogSetActivity.class, started).setup().get();
        LinearLayout root = activity.findViewById(R.id.root);
        View row = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            TextView title = root.getChildAt(i).findViewById(R.id.tv_remind_title);
            if (app().getString(R.string.lucky_remind_sw_title).equals(title.getText().toString())) {
                row = root.getChildAt(i);
            }
        }
        SwitchCompat toggle = row.findViewById(R.id.sw_remind);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(SceneNavigator.INSTANCE.getBoolean("lucky"));
    }

    /** The three desktop dialogs: opened from outside the app in a task of their own, closed by their close button. */
    @Test
    public void desktopDialogsOpenInTheirOwnTaskAndCloseOnTheCloseButton() {
        sceneData("");
        for (Class<? extends Activity> type : Arrays.asList(LuckyDesktopDialogActivity.class,
                FragTaskDesktopDialogActivity.class, ReportDesktopDialogActivity.class)) {
            SceneNavigator.INSTANCE.startActivityClass(app(), type);
            Intent started = shadowOf(app()).getNextStartedActivity();
            assertTrue(type.getSimpleName(), (started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            Activity activity = Robolectric.buildActivity(type, started).setup().get();

            activity.findViewById(R.id.iv_close).performClick();
            assertTrue(type.getSimpleName(), activity.isFinishing());
        }
    }

    /** The lucky dialog without a fragment count tells the free draw. */
    @Test
    public void luckyDialogWithoutFragmentsTellsTheFreeDraw() {
        sceneData("");
        Activity activity = Robolectric.buildActivity(LuckyDesktopDialogActivity.class).setup().get();
        assertEquals(app().getString(R.string.lucky_dialog_free), ((TextView) activity.findViewById(R.id.tv_w_tips)).getText().toString());
    }

    /** The fragment-task dialog: the fragments still missing for the prize, a full bar, or the default text on bad data. */
    @Test
    public void fragTaskDialogTellsTheFragmentsLeftFullOrDefault() {
        String[] data = {"{\"prize_name\":\"Ball\",\"progress\":{\"current\":3,\"target\":10}}",
                "{\"prize_name\":\"Ball\",\"progress\":{\"current\":10,\"target\":10}}", "{not json"};
        String[] expected = {app().getString(R.string.frag_task_sub_normal, new DecimalFormat("").format(7f), "Ball"),
                app().getString(R.string.frag_task_sub_frag_full), app().getString(R.string.frag_task_sub_default)};
        for (int i = 0; i < data.length; i++) {
            sceneData(data[i]);
            Activity activity = Robolectric.buildActivity(FragTaskDesktopDialogActivity.class).setup().get();
            assertEquals(expected[i], ((TextView) activity.findViewById(R.id.tv_sub)).getText().toString());
        }
    }

    /** The three dialogs' settings pages: the switch shows the saved state, a change is saved, the back button closes. */
    @Test
    public void desktopDialogSettingPagesSaveTheirSwitchAndCloseOnBack() {
        sceneData(true);
        for (Class<? extends Activity> type : Arrays.asList(LuckyDesktopDialogSetActivity.class,
                FragTaskDesktopDialogSetActivity.class, ReportDesktopDialogSetActivity.class)) {
            SceneNavigator.INSTANCE.saveBoolean("", true);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            SwitchCompat toggle = activity.findViewById(R.id.sw_lucky_remind);
            assertTrue(type.getSimpleName(), toggle.isChecked());

            toggle.performClick();
            assertFalse(type.getSimpleName(), SceneNavigator.INSTANCE.getBoolean(""));
            activity.findViewById(R.id.iv_back).performClick();
            assertTrue(type.getSimpleName(), activity.isFinishing());
        }
    }

    /** The coin guide: its launcher opens the declared screen, whose text colours are hidden strings, so building it stops there. */
    @Test
    public void coinStrategyOpensFromItsLauncherAndStopsAtItsHiddenColours() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CoinStrategyActivity.Companion.start(host, "fuli");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CoinStrategyActivity.class.getName(), started.resolveActivity(app().getPackageManager()).getClassName());

        RuntimeException error = org.junit.Assert.assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(CoinStrategyActivity.class, started).setup());
        assertTrue(error.getStackTrace()[0].getClassName().startsWith("java.lang.String")
                || error.getStackTrace()[0].getClassName().equals("android.graphics.Color"));
    }

    private static ShareTarget target(Class<? extends Activity> dialog, boolean there) {
        return new ShareTarget() {
            @Override
            public Class<? extends Activity> getDefaultActivity() {
                return dialog;
            }

            @Override
            public String getKey() {
                return dialog.getSimpleName();
            }

            @Override
            public Class<? extends Activity> getTargetActivity() {
                return DesktopDialogSetActivity.class;
            }

            @Override
            public void checkInstalled(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
                callback.invoke(there);
            }
        };
    }

    /** The scene receiver: opens the first switched-on dialog whose target is there, skipping one that is not; none when all are off. */
    @Test
    public void sceneReceiverOpensTheFirstSwitchedOnDialogWhoseTargetIsThere() {
        sceneData(true);
        DesktopDialogSdk.setEnabled(true);
        SceneNavigator.INSTANCE.saveBoolean("lucky", false);
        DesktopDialogSdk.registerTarget("report", target(ReportDesktopDialogActivity.class, false));
        DesktopDialogSdk.registerTarget("frag", target(FragTaskDesktopDialogActivity.class, true));

        new SceneActionReceiver().onReceive(app(), new Intent());
        assertEquals(FragTaskDesktopDialogActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        SceneNavigator.INSTANCE.saveBoolean("frag", false);
        new SceneActionReceiver().onReceive(app(), new Intent());
        assertNull(shadowOf(app()).getNextStartedActivity());
        DesktopDialogSdk.setEnabled(false);
    }

    /** The gift rain banner on the welfare page: before the rain starts a tap only says so; once ready it starts the rain. */
    @Test
    public void giftRainBannerStartsTheRainOnlyWhenItIsReady() {
        bbase.caz.caz(app(), null);
        GiftRainBannerView banner = new GiftRainBannerView(app());
        int[] launched = {0};
        banner.setLaunchGiftRain(() -> {
            launched[0]++;
            return Unit.INSTANCE;
        });
        View entry = banner.findViewById(R.id.cl_giftrain_banner);

        banner.updateState(GiftRainState.NOT_READY, 60);
        entry.performClick();
        assertEquals(0, launched[0]);

        banner.updateState(GiftRainState.READY, 0);
        entry.performClick();
        assertEquals(1, launched[0]);
    }

    /** The redeem form: the submit button turns active only once name, card, an 11-digit phone and address are in. */
    @Test
    public void redeemFormSubmitsOnlyWhenEveryFieldIsValid() {
        com.norbefen.money.cn.fragtask.ui.FragTaskRedeemActivity activity = Robolectric.buildActivity(
                com.norbefen.money.cn.fragtask.ui.FragTaskRedeemActivity.class).setup().get();
        View submit = activity.findViewById(R.id.tv_submit);
        assertEquals(R.drawable.bg_redeem_submit_button_disable, shadowOf(submit.getBackground()).getCreatedFromResId());
        ((TextView) activity.findViewById(R.id.et_name)).setText("Li");
        ((TextView) activity.findViewById(R.id.et_card)).setText("110101");
        ((TextView) activity.findViewById(R.id.et_address)).setText("Road 1");
        ((TextView) activity.findViewById(R.id.et_phone)).setText("1380013800");
        assertEquals(R.drawable.bg_redeem_submit_button_disable, shadowOf(submit.getBackground()).getCreatedFromResId());
        ((TextView) activity.findViewById(R.id.et_phone)).setText("13800138000");
        assertEquals(R.drawable.bg_redeem_submit_button, shadowOf(submit.getBackground()).getCreatedFromResId());
    }

    /** The disease page is the common web screen: its back button closes it when the page has no history. */
    @Test
    public void diseaseWebScreenClosesOnBack() {
        Activity activity = Robolectric.buildActivity(com.norbefen.money.cn.web.view.DiseaseWebActivity.class).setup().get();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The answer pages start; the answer game's map screen stops at its server, whose address is a hidden string. */
    @Test
    public void answerWebScreensStartAndTheMapStopsAtItsHiddenServer() {
        Activity answer = Robolectric.buildActivity(com.norbefen.money.cn.web.view.AnswerWebActivity.class).setup().get();
        assertFalse(answer.isFinishing());
        Activity store = Robolectric.buildActivity(com.norbefen.money.cn.web.view.CoinStoreDetailNewWebActivity.class).setup().get();
        assertFalse(store.isFinishing());
        ExceptionInInitializerError e = org.junit.Assert.assertThrows(ExceptionInInitializerError.class,
                () -> Robolectric.buildActivity(com.norbefen.money.cn.answer.ui.AnswerStartActivity.class).setup());
        assertTrue(e.getCause().getStackTrace()[0].getClassName().endsWith("RetrofitFactory"));
    }

    /** The fragment-task screen stops at its status bar colour, a hidden string that is empty in this commit. */
    @Test
    public void fragTaskScreenStopsAtItsHiddenStatusBarColour() {
        org.junit.Assert.assertThrows(StringIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(
                com.norbefen.money.cn.fragtask.ui.FragTaskActivity.class).setup());
    }

    /** The ticket and topic web screens close from their error page's back button. */
    @Test
    public void ticketAndTopicWebScreensCloseFromTheirErrorPage() {
        app.telemetry.MmkvStorage.COMPANION.initialize(RuntimeEnvironment.getApplication());
        for (Class<? extends Activity> screen : java.util.Arrays.<Class<? extends Activity>>asList(
                com.norbefen.money.cn.fuliticket.FuliTicketWebActivity.class, com.norbefen.money.cn.topic.ui.TopicWebActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.error_layout).findViewById(R.id.btnBack).performClick();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    /** The redeem form: submitting with empty fields only tells what is missing; filled in, it asks to confirm in
     *  the redeem dialog; back closes the form. */
    @Test
    public void redeemFormAsksToConfirmOnlyWhenFilledIn() {
        com.norbefen.money.cn.lottery.activity.RewardRedeemActivity activity = Robolectric.buildActivity(
                com.norbefen.money.cn.lottery.activity.RewardRedeemActivity.class).setup().get();
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals(activity.getString(R.string.redeem_submit_toast), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        ((TextView) activity.findViewById(R.id.et_name)).setText("Li");
        ((TextView) activity.findViewById(R.id.et_card)).setText("110101");
        ((TextView) activity.findViewById(R.id.et_phone)).setText("13800000000");
        ((TextView) activity.findViewById(R.id.et_address)).setText("Road 1");
        activity.findViewById(R.id.tv_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0)
                instanceof com.norbefen.money.cn.lottery.dialog.RedeemDialog);

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The step game opens from its launcher and stops at its tabs' hidden colours. */
    @Test
    public void stepGameOpensFromItsLauncherAndStopsAtItsTabColours() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.norbefen.money.cn.stepgame.ui.StepGameActivity.Companion.launch(host, "home");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(com.norbefen.money.cn.stepgame.ui.StepGameActivity.class.getName(),
                started.resolveActivity(app().getPackageManager()).getClassName());
        Throwable stop = PartCnTest.stops(com.norbefen.money.cn.stepgame.ui.StepGameActivity.class);
        PartCnTest.assertStopsIn(stop, "Color.parseColor");
        PartCnTest.assertStopsIn(stop, "StepGameActivity.updateTabs");
    }

    /** The lucky bag loads its bag from the server, whose address is hidden: the repository cannot start. */
    @Test
    public void luckyBagStopsAtItsServer() {
        Throwable stop = PartCnTest.stops(com.norbefen.money.cn.luckybag.LuckyBagActivity.class);
        PartCnTest.assertStopsIn(stop, "RetrofitFactory.loadConfig");
        PartCnTest.assertStopsIn(stop, "LuckyBagViewModel.loadLuckyBag");
    }

    /** The guide coin checker, tied to a screen's lifecycle as CoinHelper.onCreate ties it (CoinHelper's own path then
     *  stops at the steps checker's hidden date format), listens while the screen is resumed: its refresh broadcast
     *  (action and extra hidden) saves a timestamp in its store; one without the extra does nothing. */
    @Test
    public void guideCoinCheckerSavesItsTimestampOnItsRefreshBroadcast() {
        app.telemetry.MmkvStorage.COMPANION.initialize(app());
        ActivityController<androidx.activity.ComponentActivity> c = Robolectric.buildActivity(androidx.activity.ComponentActivity.class);
        com.norbefen.money.cn.coin.checker.GuideCoinChecker.getInstance(c.get()).observeLifecycle(c.get());
        c.setup();
        String hidden = app.telemetry.StringDecryptor.decode("");
        app.telemetry.MmkvStorage store = app.telemetry.MmkvStorage.getNamed(hidden);
        store.putLong(hidden, 0L);
        app().sendBroadcast(new Intent(hidden));
        ShadowLooper.idleMainLooper();
        assertEquals(0L, store.getLong(hidden, 0L));
        app().sendBroadcast(new Intent(hidden).putExtra(hidden, hidden));
        ShadowLooper.idleMainLooper();
        assertTrue(store.getLong(hidden, 0L) > 0L);
    }
}
