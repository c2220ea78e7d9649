package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.health.bean.HealthItem;
import com.norbefen.money.cn.health.ui.HealthListActivity;
import com.norbefen.money.cn.health.ui.HealthVideoActivity;
import com.norbefen.money.cn.health.ui.guide.HealthFirstGuideActivity;
import com.norbefen.money.cn.heart.ui.HeartDetectActivity;
import com.norbefen.money.cn.heart.ui.HeartHistoryActivity;
import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckListActivity;
import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckVideoActivity;
import com.norbefen.money.cn.sleep.music.MusicReceiver;
import com.norbefen.money.cn.sleep.music.MusicService;
import com.norbefen.money.cn.sleep.ui.SleepActivity;
import com.norbefen.money.cn.sleep.ui.SleepDetailActivity;
import com.norbefen.money.cn.sleep.music.bean.MusicInfo;
import com.norbefen.money.cn.sleep.ui.SleepShareActivity;

import app.telemetry.AudioPlayer;
import app.telemetry.HealthAdapter;
import app.telemetry.HealthHelper;
import app.telemetry.MusicPlayer2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Part L's health, heart, sleep and shoulder-neck screens and the sleep music service, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HealthScreensTest {

    private Application app;
    private Activity host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        bbase.caz.caz(app, null); // the app's start hands its application to the business SDK
        com.tencent.mmkv.MMKV.initialize(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent started(Class<?> expected) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs onCreate; returns what it threw (null if nothing). */
    static Throwable createStops(ActivityController<?> controller) {
        try {
            controller.setup();
            return null;
        } catch (Throwable t) {
            return t;
        }
    }

    private static Throwable root(Throwable t) {
        while (t.getCause() != null) {
            t = t.getCause();
        }
        return t;
    }

    /** The list binds its adapter; its tabs select one at a time and back closes it (the clicks go through the
     *  click aspect to handleClick, which matches the views' own ids). Resuming stops at the adapter's reset when no
     *  refresh time is stored yet (it parses "" by a hidden date pattern), so the views are checked either way. */
    @Test
    public void healthListTabsSelectAndBackCloses() {
        HealthListActivity.Companion.start(host, "home");
        ActivityController<HealthListActivity> c = Robolectric.buildActivity(HealthListActivity.class, started(HealthListActivity.class));
        createStops(c);
        HealthListActivity screen = c.get();
        assertTrue(((RecyclerView) screen.findViewById(R.id.rv_health)).getAdapter() instanceof HealthAdapter);
        assertEquals(screen.getString(R.string.health_title), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        screen.findViewById(R.id.tagHot).performClick();
        assertTrue(screen.findViewById(R.id.tagHot).isSelected());
        assertFalse(screen.findViewById(R.id.tagAll).isSelected());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The first-use guide (opened as the health tab opens it) pages through BMI, sleep and heart; back steps one page back, and leaves on the first. */
    @Test
    public void healthFirstGuidePagesForwardAndBack() {
        ActivityController<HealthFirstGuideActivity> gc = Robolectric.buildActivity(HealthFirstGuideActivity.class, new Intent(host, HealthFirstGuideActivity.class));
        // the BMI page's ruler stops at its colour, a hidden string (Color.parseColor("")); the pager is bound before
        assertTrue(root(createStops(gc)) instanceof StringIndexOutOfBoundsException);
        HealthFirstGuideActivity screen = gc.get();
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.viewpager_guide);
        assertEquals(3, pager.getAdapter().getCount());
        screen.onRefresh();
        assertEquals(1, pager.getCurrentItem());
        screen.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** The Intent the health tab builds reaches it; the screen lays out its plot and hint, then stops at its wake
     *  lock, whose system service name is hidden (getSystemService finds none). */
    @Test
    public void heartDetectStopsAtItsWakeLock() {
        host.startActivity(new Intent(host, HeartDetectActivity.class).putExtra("", "health"));
        ActivityController<HeartDetectActivity> c = Robolectric.buildActivity(HeartDetectActivity.class, started(HeartDetectActivity.class));
        Throwable t = root(createStops(c));
        assertTrue(t instanceof NullPointerException);
        assertEquals("setupWakeLock", t.getStackTrace()[0].getMethodName());
        assertEquals(c.get().getString(R.string.heart_detect_hint_not_place),
                ((TextView) c.get().findViewById(R.id.tv_heart_detect_hint)).getText().toString());
    }

    /** The history shows five tabs (three heart ones, BMI, sleep); its first tab's records stop at the heart
     *  database, whose name is a hidden string (Room refuses an empty name). */
    @Test
    public void heartHistoryShowsItsTabs() {
        HeartHistoryActivity.Companion.start(host, "health");
        ActivityController<HeartHistoryActivity> c = Robolectric.buildActivity(HeartHistoryActivity.class, started(HeartHistoryActivity.class));
        assertTrue(createStops(c) instanceof IllegalArgumentException);
        androidx.viewpager.widget.ViewPager pager = c.get().findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(c.get().getString(R.string.heart_history_tab_sleep), pager.getAdapter().getPageTitle(4).toString());
        c.get().findViewById(R.id.btnBack).performClick();
        assertTrue(c.get().isFinishing());
    }

    /** The sleep screen binds its back button, then stops: with no login it shows the user's id as avatar, and no
     *  user id is stored here. */
    @Test
    public void sleepScreenStopsAtTheMissingUserId() {
        SleepActivity.Companion.start(host, "home");
        ActivityController<SleepActivity> c = Robolectric.buildActivity(SleepActivity.class, started(SleepActivity.class));
        assertTrue(createStops(c) instanceof NullPointerException);
        c.get().findViewById(R.id.img_btn_back).performClick();
        assertTrue(c.get().isFinishing());
    }

    /** The music screen stops where it takes the first track: the playlist (hidden) is empty, so its random pick fails. */
    @Test
    public void sleepDetailStopsAtTheEmptyPlaylist() {
        SleepDetailActivity.Launcher.start(host, null, SleepDetailActivity.Launcher.getDEFAULT_SOURCE());
        ActivityController<SleepDetailActivity> c = Robolectric.buildActivity(SleepDetailActivity.class, started(SleepDetailActivity.class));
        Throwable t = createStops(c);
        assertTrue(t instanceof ExceptionInInitializerError);
        assertTrue(t.getCause() instanceof java.util.NoSuchElementException);
    }

    /** With no sleep records yet the share card says so instead of counts. */
    @Test
    public void sleepShareWithoutRecordsSaysSo() {
        SleepShareActivity.Companion.launch(host, null, 0, 0);
        SleepShareActivity screen = open(SleepShareActivity.class, started(SleepShareActivity.class));
        assertEquals(screen.getString(R.string.today_sleep_with_you), ((TextView) screen.findViewById(R.id.text_sleep_night_count)).getText().toString());
        assertEquals(screen.getString(R.string.sleep_data_from_tomorrow), ((TextView) screen.findViewById(R.id.text_sleep_people_count)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.text_sleep_night_prefix).getVisibility());
    }

    /** The list shows the four shoulder-and-neck packages; a tap opens the package's video screen.
     *  (onResume stops at the training-camp plan, whose plan set is parsed from a hidden string, so the list is only created.) */
    private Intent neckVideoFromList() {
        ShoulderNeckListActivity.Launcher.launch(host, "home");
        ShoulderNeckListActivity screen = Robolectric.buildActivity(ShoulderNeckListActivity.class, started(ShoulderNeckListActivity.class)).create().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(4, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShoulderNeckVideoActivity.class.getName(), video.getComponent().getClassName());
        return video;
    }

    @Test
    public void shoulderNeckListOpensAPackagesVideo() {
        neckVideoFromList();
    }

    /** Can't run here: its layout's progress bar takes its default colour from a hidden string (Color.parseColor("")),
     *  so the test checks the list's tap reaches it and that it stops there. */
    @Test
    public void shoulderNeckVideoStopsAtItsProgressBar() {
        ActivityController<ShoulderNeckVideoActivity> c = Robolectric.buildActivity(ShoulderNeckVideoActivity.class, neckVideoFromList());
        Throwable t = createStops(c);
        assertTrue(root(t) instanceof StringIndexOutOfBoundsException);
        assertTrue(java.util.Arrays.toString(root(t).getStackTrace()).contains("PieceProgressBar"));
    }

    /** A relax exercise opened from the list shows its title bar, not the training controls; when its video can't be
     *  played, the screen says so and closes. */
    @Test
    public void healthVideoThatCannotPlaySaysSoAndCloses() {
        // the coach's audio is looked for under a hidden file name; the shadow player needs to know that path
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new AudioPlayer().getFilePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        HealthItem item = new com.google.gson.Gson().fromJson("{\"id\":\"7\",\"action\":\"Neck stretch\",\"duration\":2,\"info\":{\"path\":\"file:///missing.mp4\"}}", HealthItem.class);
        HealthHelper.INSTANCE.openVideo(host, item, "list");
        HealthVideoActivity screen = open(HealthVideoActivity.class, started(HealthVideoActivity.class));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnToggle).getVisibility());

        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
        assertEquals(screen.getString(R.string.player_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** The service makes its media player and listens for its replay broadcast; binding it
     *  stops at the notification manager, looked up under a hidden name. */
    @Test
    public void musicServiceListensForItsBroadcastAndStopsAtItsNotification() {
        Intent start = new Intent(app, MusicService.class); // as MusicPlayer2.bindService4 starts and binds it
        MusicService service = Robolectric.buildService(MusicService.class, start).create().get();
        boolean listening = false;
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            listening |= w.getBroadcastReceiver() instanceof MusicReceiver && w.getIntentFilter().hasAction(MusicReceiver.getAction());
        }
        assertTrue(listening);
        try {
            service.onBind(start);
            org.junit.Assert.fail();
        } catch (kotlin.TypeCastException expected) {
        }
    }

    /** Records what the player is asked to play. */
    static class Plays implements app.telemetry.MusicPlayer {
        final java.util.List<Boolean> starts = new java.util.ArrayList<>();
        public void play(MusicInfo item, boolean startImmediately) { starts.add(startImmediately); }
        public void pause() { }
        public void stop() { }
        public int getPlayState() { return 0; }
        public int getPosition() { return 0; }
        public int getDuration() { return 0; }
    }

    /** The receiver replays the current music at once on its action, and ignores other broadcasts. */
    @Test
    public void musicReceiverReplaysTheCurrentMusic() {
        Plays player = new Plays();
        MusicPlayer2.setBinder(MusicPlayer2.INSTANCE, player);
        MusicPlayer2.INSTANCE.play(new MusicInfo(1, "rain", "file:///rain.mp3", "", ""), false);
        new MusicReceiver().onReceive(app, new Intent("other.action"));
        assertEquals(1, player.starts.size());
        try {
            new MusicReceiver().onReceive(app, new Intent(MusicReceiver.getAction()));
        } catch (kotlin.TypeCastException stopsAtTheNotification) { // refreshing it looks its manager up under a hidden name
        }
        assertEquals(java.util.Arrays.asList(false, true), player.starts);
        MusicPlayer2.setBinder(MusicPlayer2.INSTANCE, null);
    }
}
