package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.google.gson.Gson;
import com.norbefen.money.cn.rain.ui.GiftRainActivity;
import com.norbefen.money.cn.rain.ui.GiftRainStartActivity;
import app.telemetry.RedEnvelopeInfo;
import static org.robolectric.Shadows.shadowOf;
import android.app.Application;
import android.view.TextureView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.norbefen.money.cn.rain.ui.CountDownTextView;

import app.telemetry.BoomItem;
import app.telemetry.BoomPrize;
import app.telemetry.DrinkPrizeDialog;
import app.telemetry.DrinkWaterCoinDialogHelper;
import app.telemetry.ExtraAwardDialog;
import app.telemetry.FragTaskNewUserPrizeDialog;
import app.telemetry.GiftRainRewardHelper;
import app.telemetry.MmkvStorage;
import app.telemetry.Point2;
import app.telemetry.RainController;
import app.telemetry.RainRenderer;
import app.telemetry.RainSettings;
import app.telemetry.StepGameResultDialog;
import com.norbefen.money.cn.stepgame.bean.LastPeriodInfo;

/**
 * The gift rain: the rules its screens (GiftRainActivity, GiftRainStartActivity, HotActivitiesActivity) rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartGiftTest {

    /** A round refuses to start with no envelopes or while one falls; once it stops it hands over what was
     *  caught, takes its view away and can start again. */
    @Test
    public void rainRoundStartsOnceAndHandsOverTheCatchWhenItStops() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        RainController controller = new RainController(new WeakReference<>(activity));
        List<List<BoomPrize>> finished = new ArrayList<>();
        RainController.Listener listener = new RainController.Listener() {
            @Override public void onStop() { }
            @Override public void onStart() { }
            @Override public void onFinished(List<BoomPrize> items) { finished.add(new ArrayList<>(items)); }
            @Override public void onItemCollected(BoomItem boomItem, int count) { }
        };
        List<BoomPrize> packets = Arrays.asList(new BoomPrize("normal", "coin", 10), new BoomPrize("gold", "coin", 50));

        assertFalse(controller.start(Collections.emptyList(), listener, parent, new Point2(0, 0)));
        assertTrue(controller.start(packets, listener, parent, new Point2(0, 0)));
        assertTrue(controller.isRunning());
        assertTrue(parent.getChildAt(0) instanceof TextureView);
        assertFalse(controller.start(packets, listener, parent, new Point2(0, 0)));

        RainRenderer renderer = RainController.getRenderer(controller);
        renderer.stopRendering();
        renderer.join(2000);

        assertEquals(1, finished.size());
        assertTrue(finished.get(0).isEmpty());
        assertFalse(controller.isRunning());
        assertEquals(0, parent.getChildCount());
        assertNull(controller.getTextureView());
        assertTrue(controller.start(packets, listener, parent, new Point2(0, 0)));
        RainController.getRenderer(controller).stopRendering();
    }

    /** The start screen's count-down: it ticks the seconds left and, when they run out, shows its base text again and
     *  tells its listener (which opens the start button). */
    @Test
    public void countDownTicksThenFinishesOnce() {
        CountDownTextView view = new CountDownTextView(RuntimeEnvironment.getApplication());
        List<Long> ticks = new ArrayList<>();
        int[] finished = {0};
        view.setBaseText("go");
        view.setTickListener(ticks::add);
        view.setFinishListener(() -> finished[0]++);
        view.startCountDownSeconds(3);
        assertTrue(view.isCountting());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, finished[0]);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, finished[0]);
        assertFalse(view.isCountting());
        assertEquals("go", view.getText().toString());
        assertEquals(Long.valueOf(3), ticks.get(0));
    }

    /** A tap catches an envelope only strictly inside its box. */
    @Test
    public void envelopeIsHitOnlyInsideItsBox() {
        BoomItem item = new BoomItem(100, 200, new BoomPrize("normal", "coin", 10));
        assertTrue(item.hitTest(101, 201, 50, 60));
        assertFalse(item.hitTest(100, 230, 50, 60));
        assertFalse(item.hitTest(120, 260, 50, 60));
        assertFalse(item.hitTest(150, 230, 50, 60));
    }

    /** The reward's PDD link shows on the first reward of a day: a reward stamped today is not expired. */
    @Test
    public void rewardStampExpiresWhenTheDayChanges() {
        MmkvStorage.COMPANION.initialize(RuntimeEnvironment.getApplication());
        long now = ShadowSystem.currentTimeMillis();
        RainSettings.INSTANCE.setTimestamp(now - 2L * 24 * 3600 * 1000);
        assertTrue(RainSettings.INSTANCE.isExpired());
        RainSettings.INSTANCE.setTimestamp(now);
        assertFalse(RainSettings.INSTANCE.isExpired());
    }

    /** The main screen's and the start screen's way in: the rain opens with the label it was started from. */
    @Test
    public void giftRainStartOpensTheRainWithItsLabel() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiftRainActivity.start(host, "home", true);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GiftRainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home", next.getStringExtra("label"));
        assertTrue(next.getBooleanExtra("skip_count_down", false));
    }

    /** One envelope falls for each amount the server put in each prize. */
    @Test
    public void eachPrizeAmountFallsAsOneEnvelope() {
        RedEnvelopeInfo rain = new Gson().fromJson("{\"activity_key\":\"r1\",\"red_envelopes\":["
                + "{\"prize_key\":\"normal\",\"prize_type\":\"coin\",\"prize_amounts\":[1,2]},"
                + "{\"prize_key\":\"gold\",\"prize_type\":\"coin\",\"prize_amounts\":[5]}]}", RedEnvelopeInfo.class);
        List<BoomPrize> packets = GiftRainActivity.toPrizes(rain);
        assertEquals(Arrays.asList(new BoomPrize("normal", "coin", 1), new BoomPrize("normal", "coin", 2),
                new BoomPrize("gold", "coin", 5)), packets);
    }

    /** The start screen (opened by GiftRainStartActivity.start) closes on its back button. */
    @Test
    public void giftRainStartScreenClosesOnBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiftRainStartActivity.Starter.start(host, "home");
        Intent next = shadowOf(host).getNextStartedActivity();
        GiftRainStartActivity screen = Robolectric.buildActivity(GiftRainStartActivity.class, next).create().get();
        screen.findViewById(R.id.img_btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    /** On a portrait screen the reward dialogs and their ads are laid out narrower than the screen is wide. */
    @Test
    public void rewardDialogsAndAdsFitTheScreenWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.daltedex.business.bbase.caz.caz(RuntimeEnvironment.getApplication(), null);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertTrue(screenWidth < activity.getResources().getDisplayMetrics().heightPixels);
        assertTrue(new GiftRainRewardHelper(activity, 0, 0, 0).getDialogWidth() < screenWidth);
        assertTrue(new DrinkWaterCoinDialogHelper(activity, 0, 0, 0).getDialogWidth() < screenWidth);
        assertTrue(new DrinkPrizeDialog(activity).getAdWidth() < screenWidth);
        assertTrue(new ExtraAwardDialog(activity).getAdWidth() < screenWidth);
        assertTrue(new FragTaskNewUserPrizeDialog(activity).getAdWidth() < screenWidth);
    }

    /** The step game's result dialog is skipped when the last period brought no new reward. */
    @Test
    public void stepGameResultIsNotShownWithoutNewRewards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LastPeriodInfo info = new Gson().fromJson("{\"period_id\":\"p1\",\"races\":[],\"rewarded\":true}", LastPeriodInfo.class);
        assertFalse(StepGameResultDialog.Companion.showDialog(activity, info, "home").isShowing());
    }
}
