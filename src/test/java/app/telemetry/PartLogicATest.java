package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.norbefen.money.cn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * app.telemetry: activity tracking, pulse and coin shower animations, the foreground flag, queued downloads,
 * weeks and the time zone header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartLogicATest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MmkvStorage.COMPANION.initialize(app);
    }

    @Test
    public void aTrackedActivityIsCountedWhileItLives() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ActivityTracker4 tracker = new ActivityTracker4();
        tracker.trackActivity(activity);
        assertEquals(1, tracker.countAliveActivities());
    }

    @Test
    public void aCancelledPulseStaysStopped() {
        Animator pulse = AnimationHelper.startPulseAnimation(new View(app));
        pulse.cancel();
        assertFalse(pulse.isStarted());
    }

    @Test
    public void aShowerAfterACancelledOneGivesEachCoinItsOwnView() {
        FrameLayout container = new FrameLayout(app);
        CoinShower first = CoinShower.Companion.create(app, container, 1, 0f, 0f, 100f, 100f, 1000L,
                null, null, R.drawable.ic_reward_coin);
        first.start();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        first.cancel();
        CoinShower.Companion.create(app, container, 4, 0f, 0f, 100f, 100f, 1000L,
                null, null, R.drawable.ic_reward_coin);
        assertEquals(4, container.getChildCount());
    }

    @Test
    public void theAppIsInForegroundWhileAnActivityIsStartedAndNotOnceAllStop() {
        Application previousApp = AppMonitor3.application;
        StatisticsConfig previousStatistics = AppMonitor3.statistics;
        AppMonitor3.application = app;
        AppMonitor3.statistics = new StatisticsConfig() {
            @Override
            public void onStatisticRecord(String eventId, String label, Map<String, Object> map) {
            }
        };
        try {
            AppMonitor3 monitor = AppMonitor3.getInstance();
            monitor.startTracking("key");
            ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
            assertTrue(monitor.isInForeground());
            screen.pause().stop();
            assertFalse(monitor.isInForeground());
        } finally {
            AppMonitor3.application = previousApp;
            AppMonitor3.statistics = previousStatistics;
        }
    }

    @Test
    public void downloadsQueuedBeforeTheServiceConnectedStartWithTheNextTask() throws Exception {
        final List<Integer> started = new ArrayList<>();
        IndependentServiceConnection connection = new IndependentServiceConnection();
        Field service = IndependentServiceConnection.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(connection, new IDownloadManager() {
            public void start(DownloadInfo task) { started.add(task.getDownloadId()); }
            public void clearTask(int logLevel) { }
            public android.os.IBinder asBinder() { return null; }
        });
        DownloadInfo queued = new DownloadInfo();
        queued.setDownloadId(2);
        connection.pendingTasks.put(2, new DownloadBuilder2(queued));
        DownloadInfo next = new DownloadInfo();
        next.setDownloadId(1);
        connection.initConfig(new DownloadBuilder2(next));
        assertEquals(2, started.size());
    }

    @Test
    public void daysAcrossNewYearAreInTheSameWeekOnlyWhenTheirWeekYearMatches() {
        Calendar lastDays = Calendar.getInstance();
        lastDays.setFirstDayOfWeek(Calendar.MONDAY);
        lastDays.setMinimalDaysInFirstWeek(4);
        lastDays.set(2024, Calendar.DECEMBER, 30);
        Calendar newYear = (Calendar) lastDays.clone();
        newYear.set(2025, Calendar.JANUARY, 1);
        Calendar firstDays = (Calendar) lastDays.clone();
        firstDays.set(2024, Calendar.JANUARY, 2);
        IsoWeekRules rules = new IsoWeekRules();
        assertTrue(rules.isSameWeek(lastDays, newYear));
        assertFalse(rules.isSameWeek(lastDays, firstDays));
    }

    @Test
    public void theHeaderCarriesTheZonesOffsetOfToday() throws Exception {
        TimeZone previous = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore"));
        try {
            JSONObject header = new JSONObject();
            new LocaleTimeZoneFiller(app).fill(header);
            assertEquals(8 * 60 * 60 * 1000, header.getInt(StringDecryptor.decode("")));
        } finally {
            TimeZone.setDefault(previous);
        }
    }
}
