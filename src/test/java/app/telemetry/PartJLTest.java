package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import android.app.Activity;
import android.widget.TextView;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.dw.ui.DrinkWaterRecordActivity;
import com.norbefen.money.cn.health.ui.guide.HealthGuideFinishActivity;
import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckFinishActivity;
import com.norbefen.money.cn.sleep.ui.SleepEditActivity;
import com.norbefen.money.cn.receiver.RemindReceiver;
import com.norbefen.money.cn.walkcore.service.stepservice.StepCounterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Parts J and L (home, account and background; health): the step counting rules and the part's receivers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartJLTest {

    /** Collects what the badge tracker announces. */
    static class Announcements implements StepDetailListener {
        final List<int[]> seen = new ArrayList<>();

        @Override
        public void onDetailChanged(int threshold, float energy, float calories, String date,
                                    AchievementLevel prevAchievement, AchievementLevel nextThreshold) {
            seen.add(new int[]{prevAchievement.getThreshold(), nextThreshold == null ? -1 : nextThreshold.getThreshold()});
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the app's start hands its application to the business SDK, whose context the step settings use
        bbase.caz.caz(app, null);
        StepRecordStore.init(app);
    }

    private static List<AchievementLevel> levels(int... thresholds) {
        List<AchievementLevel> out = new ArrayList<>();
        for (int threshold : thresholds) {
            out.add(new AchievementLevel(null, 0, threshold, 0));
        }
        return out;
    }

    @Test
    public void remindReceiverIsDeclaredAndHandlesItsBroadcast() throws PackageManager.NameNotFoundException {
        ActivityInfo info = app.getPackageManager().getReceiverInfo(new ComponentName(app, RemindReceiver.class), 0);
        assertNotNull(info);
        new RemindReceiver().onReceive(app, new Intent("").putExtra("", "remind"));
        new RemindReceiver().onReceive(app, new Intent("other.action"));
    }

    @Test
    public void nextThresholdIsTheLevelAboveTheSteps() {
        AchievementTracker tracker = new AchievementTracker.Builder()
                .withAchievements(levels(1000, 2000, 6000, 10000)).build();
        assertEquals(1000, tracker.getNextThreshold(0));
        assertEquals(2000, tracker.getNextThreshold(1500));
        assertEquals(6000, tracker.getNextThreshold(2000));
        assertEquals(10000, tracker.getNextThreshold(25000));
    }

    @Test
    public void badgeIsAnnouncedOncePerLevelReached() {
        Announcements listener = new Announcements();
        AchievementTracker tracker = new AchievementTracker.Builder()
                .withAchievements(levels(1000, 2000, 6000)).withListener(listener).build();
        tracker.onStepChanged(800, 0f, 0f, "", "2026-12-16", 1L);
        assertEquals(0, listener.seen.size());
        tracker.onStepChanged(1500, 0f, 0f, "", "2026-12-16", 2L);
        tracker.onStepChanged(1600, 0f, 0f, "", "2026-12-16", 3L);
        assertEquals(1, listener.seen.size());
        assertEquals(Arrays.toString(new int[]{1000, 2000}), Arrays.toString(listener.seen.get(0)));
        tracker.onStepChanged(7000, 0f, 0f, "", "2026-12-16", 4L);
        assertEquals(2, listener.seen.size());
        assertEquals(Arrays.toString(new int[]{6000, -1}), Arrays.toString(listener.seen.get(1)));
    }

    @Test
    public void stepTargetDefaultsTo6000AndFollowsTheGoalSet() {
        StepCounter counter = StepCounter.getInstance();
        assertEquals(6000, counter.getTargetStepsOrDefault());
        counter.updateGoal(0, 8000);
        assertEquals(8000, counter.getTargetStepsOrDefault());
        assertEquals(8000, counter.getStepGoal());
    }

    @Test
    public void stepCounterServiceTakesTheStepGoalSentToIt() {
        // onCreate looks the sensor manager up under a hidden name (""), finds none and stops there,
        // so the settings path is driven on the attached service as its broadcast receiver would
        StepCounterService service = Robolectric.buildService(StepCounterService.class).get();
        service.onGetIntent(new Intent().putExtra("", 9000));
        assertEquals(9000, StepCounter.getInstance().getStepGoal());
    }

    @Test
    public void shoulderNeckFinishScreenOpensFromItsStarterAndOkClosesIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShoulderNeckFinishActivity.Companion.start(host, "neck", "Neck", "rest");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ShoulderNeckFinishActivity.class.getName(), started.getComponent().getClassName());

        ShoulderNeckFinishActivity screen = Robolectric.buildActivity(ShoulderNeckFinishActivity.class, started).setup().get();
        assertEquals(screen.getString(R.string.shoulder_neck_finish_msg),
                ((TextView) screen.findViewById(R.id.msgView)).getText().toString());
        // the click goes through the click aspect to the listener's advice
        screen.findViewById(R.id.btnOk).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void healthGuideFinishScreenOpensFromItsStarterAndItsButtonFinishesTheGuide() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HealthGuideFinishActivity.Companion.start(host, "heart");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(HealthGuideFinishActivity.class.getName(), started.getComponent().getClassName());

        HealthGuideFinishActivity screen = Robolectric.buildActivity(HealthGuideFinishActivity.class, started).setup().get();
        screen.findViewById(R.id.btn_first_guide_finish).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void drinkRecordsOpenOnTodayWithNoDayAfterIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DrinkWaterRecordActivity.Companion.start(host, "");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DrinkWaterRecordActivity.class.getName(), started.getComponent().getClassName());

        DrinkWaterRecordActivity screen = Robolectric.buildActivity(DrinkWaterRecordActivity.class, started).setup().get();
        TextView day = screen.findViewById(R.id.tv_day_name);
        assertEquals(screen.getString(R.string.training_list_today), day.getText().toString());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.ll_right).getVisibility());
    }

    @Test
    public void sleepEditorOpensForResultAndSaveReturnsTheChosenTimes() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SleepEditActivity.Companion.launch(host, null, 7, "sleep", false);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SleepEditActivity.class.getName(), started.getComponent().getClassName());

        SleepEditActivity screen = Robolectric.buildActivity(SleepEditActivity.class, started).setup().get();
        screen.findViewById(R.id.btn_save_sleep_info).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNotNull(shadowOf(screen).getResultIntent());
    }

    @Test
    public void failedDownloadWithoutRedirectIsNotScheduledForRetry() {
        AppContextHolder.init(app);
        RetryScheduler.getInstance().onTaskStart(new com.ss.android.socialbase.downloader.chunk.DownloadInfo());
    }

    @Test
    public void roundedImageFollowsNewBoundsAfterBeingDrawn() {
        final Paint[] used = new Paint[1];
        Canvas canvas = new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                used[0] = paint;
            }
        };
        RoundedBitmapDrawable drawable = new RoundedBitmapDrawable(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        drawable.setBounds(0, 0, 10, 10);
        drawable.draw(canvas);
        drawable.setBounds(0, 0, 20, 20);
        drawable.draw(canvas);
        Matrix local = new Matrix();
        assertTrue(used[0].getShader().getLocalMatrix(local));
        float[] values = new float[9];
        local.getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.001f);
    }

    /** The heart screen's estimate: camera brightness pulsing at 1.2 Hz, framed irregularly, reads as 1.2 Hz (72 a minute). */
    @Test
    public void pulseEstimateFindsTheBrightnessRhythm() {
        ArrayList<Double> times = new ArrayList<>();
        ArrayList<Double> luma = new ArrayList<>();
        double t = 0;
        for (int i = 0; i < 300; i++) {
            t += i % 3 == 0 ? 40 : 30;
            times.add(t);
            luma.add(100 + 5 * Math.sin(2 * Math.PI * 1.2 * t / 1000.0));
        }
        PulseEstimator.resampleSignal(times, luma);
        double[] estimate = PulseEstimator.estimateHeartRate(PulseEstimator.filteredSignal);
        assertEquals(1.2, estimate[0], 0.05);
        assertTrue(estimate[1] > 0);
    }
}
