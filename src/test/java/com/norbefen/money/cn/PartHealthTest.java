package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import com.norbefen.money.cn.recording.ui.WalkHistoryActivity;
import com.norbefen.money.cn.service.stepdata.StepData;

import app.telemetry.StepHistoryAdapter;

/**
 * Part L (health). Most of its screens wait on the start cycle (HealthHelper, MusicPlayer2, DrinkWaterPrefs); these
 * tests cover the ones that are in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartHealthTest {

    /** As the app's start does: the key-value store and the business SDK's application. */
    @org.junit.Before
    public void initStores() {
        app.telemetry.MmkvStorage.COMPANION.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        com.daltedex.business.bbase.caz.caz(org.robolectric.RuntimeEnvironment.getApplication(), null);
    }

    /** The step history opens with its list bound to the history adapter; its back button closes it. */
    @Test
    public void walkHistoryOpensWithItsListAndBackCloses() {
        WalkHistoryActivity activity = Robolectric.buildActivity(WalkHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_step_history);
        assertTrue(list.getAdapter() instanceof StepHistoryAdapter);

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** An empty single-day page says there is no more; a later page is added after the days already shown, the
     *  first page replaces them. (Rows are not laid out: CircleProcessBar's default colour is a hidden string.) */
    @Test
    public void walkHistoryAppendsLaterPagesAndSaysWhenThereIsNoMore() {
        WalkHistoryActivity activity = Robolectric.buildActivity(WalkHistoryActivity.class).setup().get();
        StepHistoryAdapter adapter = (StepHistoryAdapter) ((RecyclerView) activity.findViewById(R.id.rcy_step_history)).getAdapter();

        activity.showStepData(1, 1, Collections.emptyList());
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());

        activity.showStepData(1, 10, Arrays.asList(new StepData(), new StepData()));
        activity.showStepData(2, 10, Collections.singletonList(new StepData()));
        assertEquals(3, adapter.getSteps().size());
        activity.showStepData(1, 10, Collections.singletonList(new StepData()));
        assertEquals(1, adapter.getSteps().size());
    }

    private static void stopIn(Class<? extends android.app.Activity> screen, String classDotMethod) {
        PartCnTest.assertStopsIn(PartCnTest.stops(screen), classDotMethod);
    }

    /** The BMI, figure, first-guide and body-record screens stop inflating their ruler, whose colours are hidden. */
    @Test
    public void rulerScreensStopAtTheRulersHiddenColours() {
        stopIn(com.norbefen.money.cn.health.ui.BMIActivity.class, "RuleView.initAttributes");
        stopIn(com.norbefen.money.cn.figure.ui.SetFigureActivity.class, "RuleView.initAttributes");
        stopIn(com.norbefen.money.cn.health.ui.guide.HealthFirstGuideActivity.class, "RuleView.initAttributes");
        stopIn(com.norbefen.money.cn.training.ui.TrainingBodyRecordActivity.class, "RuleView.initAttributes");
    }

    /** The height, weight and target-weight pickers round the stored value through a hidden number format. */
    @Test
    public void figurePickersStopRoundingTheirValue() {
        for (Class<? extends android.app.Activity> screen : Arrays.<Class<? extends android.app.Activity>>asList(
                com.norbefen.money.cn.figure.ui.SetHeightActivity.class, com.norbefen.money.cn.figure.ui.SetWeightActivity.class,
                com.norbefen.money.cn.figure.ui.SetTargetWeightActivity.class)) {
            Throwable stop = PartCnTest.stops(screen);
            assertTrue(screen.getSimpleName(), stop instanceof NumberFormatException);
            PartCnTest.assertStopsIn(stop, "UnitUtils.roundToOneDecimal");
        }
    }

    /** The shoulder-neck video and the mixed training stop at their step bar's hidden colours. */
    @Test
    public void videoTrainingsStopAtTheirStepBar() {
        stopIn(com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckVideoActivity.class, "PieceProgressBar.<init>");
        stopIn(com.norbefen.money.cn.training.ui.TrainingMixedActivity.class, "PieceProgressBar.<init>");
    }

    /** Drink water and the walk punch load from the server, whose address is hidden. */
    @Test
    public void drinkWaterAndWalkPunchStopAtTheirServer() {
        stopIn(com.norbefen.money.cn.dw.ui.DrinkWaterNewActivity.class, "DrinkWaterNewActivity.loadDrinkInfo");
        stopIn(com.norbefen.money.cn.dw.ui.DrinkWaterNewActivity.class, "RetrofitFactory.loadConfig");
        stopIn(com.norbefen.money.cn.walkpunch.ui.WalkPunchActivity.class, "WalkPunchActivity.loadPlanData");
    }

    /** The training list, the punch share screens and the records' stature chart stop at hidden colours. */
    @Test
    public void listShareAndRecordScreensStopAtTheirHiddenColours() {
        stopIn(com.norbefen.money.cn.training.ui.TrainingListActivity.class, "TrainingListActivity.onCreate");
        stopIn(com.norbefen.money.cn.walkpunch.ui.WalkPunchResultShareActivity.class, "WalkPunchResultShareActivity.updateShareRecommend");
        stopIn(com.norbefen.money.cn.walkpunch.ui.WalkPunchShareActivity.class, "WalkPunchShareActivity.refreshRecommendText");
        stopIn(com.norbefen.money.cn.recording.ui.RecordActivity.class, "StatureFragment.setupChart");
    }

    /** Screens opened only with their launch extras stop at the first one they need when it is missing. */
    @Test
    public void screensWithoutTheirExtrasStopAtTheFirstOne() {
        stopIn(com.norbefen.money.cn.health.ui.HealthVideoActivity.class, "HealthVideoActivity.onCreate");
        stopIn(com.norbefen.money.cn.training.ui.TrainingCompleteActivity.class, "TrainingCompleteActivity.onCreate");
        stopIn(com.norbefen.money.cn.training.ui.TrainingSingleActivity.class, "TrainingSingleActivity.onCreate");
        stopIn(com.norbefen.money.cn.plans.ui.DailyPlanFinishActivity.class, "DailyPlanFinishActivity.loadPlan");
    }

    /** Heart history opens its database under a hidden (empty) name, which Room refuses. */
    @Test
    public void heartHistoryStopsAtItsDatabaseName() {
        Throwable stop = PartCnTest.stops(com.norbefen.money.cn.heart.ui.HeartHistoryActivity.class);
        assertTrue(stop instanceof IllegalArgumentException);
        PartCnTest.assertStopsIn(stop, "HeartDB$Companion.getInstance");
    }

    /** The sleep screens: sleep needs a user id (none without sign-in), the detail's playlist is empty, the share
     *  card opens with its share buttons. */
    @Test
    public void sleepScreens() {
        Throwable stop = PartCnTest.stops(com.norbefen.money.cn.sleep.ui.SleepActivity.class);
        assertTrue(stop instanceof NullPointerException);
        PartCnTest.assertStopsIn(stop, "SleepActivity.onCreate");
        stopIn(com.norbefen.money.cn.sleep.ui.SleepDetailActivity.class, "MusicPlaylist.<clinit>");
        android.app.Activity share = Robolectric.buildActivity(com.norbefen.money.cn.sleep.ui.SleepShareActivity.class).setup().get();
        assertTrue(share.findViewById(R.id.img_btn_wechat).isShown());
    }

    /** The shoulder-neck list needs the plan set, which the app reads from a hidden asset. */
    @Test
    public void shoulderNeckListStopsWithoutThePlanSet() {
        stopIn(com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckListActivity.class, "PlanStateManager.getNeckPlanState");
    }

    /** The music service registers its receiver for the player's action; when destroyed it cancels its
     *  notification through a system service named by a hidden (empty) string, which answers none. */
    @Test
    public void musicServiceRegistersItsReceiver() {
        org.robolectric.android.controller.ServiceController<com.norbefen.money.cn.sleep.music.MusicService> service =
                Robolectric.buildService(com.norbefen.money.cn.sleep.music.MusicService.class).create();
        assertTrue(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getRegisteredReceivers()
                .stream().anyMatch(w -> w.broadcastReceiver instanceof com.norbefen.money.cn.sleep.music.MusicReceiver));
        kotlin.TypeCastException stop = org.junit.Assert.assertThrows(kotlin.TypeCastException.class, service::destroy);
        PartCnTest.assertStopsIn(stop, "MusicNotifier.cancel4");
    }

    /** The music receiver: its own action logs the tap and restarts the player (nothing plays yet); other actions
     *  do nothing. */
    @Test
    public void musicReceiverHandlesOnlyItsAction() {
        java.util.List<String> logged = new java.util.ArrayList<>();
        com.daltedex.business.bbase.caz.caz(java.lang.reflect.Proxy.newProxyInstance(app.telemetry.EventLogger.class.getClassLoader(),
                new Class<?>[]{app.telemetry.EventLogger.class}, (proxy, method, args) -> {
                    logged.add(method.getName());
                    return null;
                }));
        com.norbefen.money.cn.sleep.music.MusicReceiver receiver = new com.norbefen.money.cn.sleep.music.MusicReceiver();
        receiver.onReceive(org.robolectric.RuntimeEnvironment.getApplication(), new android.content.Intent("other"));
        assertTrue(logged.isEmpty());
        receiver.onReceive(org.robolectric.RuntimeEnvironment.getApplication(),
                new android.content.Intent(com.norbefen.money.cn.sleep.music.MusicReceiver.companion.getAction()));
        assertEquals(Arrays.asList("logEvent"), logged);
    }
}
