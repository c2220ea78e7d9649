package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.happy.walk.health.money.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.daltedex.ezalter.ExpAttribute;
import com.daltedex.ezalter.ExpState;
import com.daltedex.lamech.push.Channel;
import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * app.telemetry A-E: the rules its classes rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartTelATest {

    @Before
    public void setUp() {
        MmkvStorage.COMPANION.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void calendarRemindersAreTheMorningNoonAndEveningEventsOfTheDayAsked() {
        List<ScheduledReward> events = CalendarReminder2.INSTANCE.buildEvents(1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        int[] hours = {7, 12, 20};
        assertEquals(3, events.size());
        for (int i = 0; i < hours.length; i++) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(events.get(i).getDelay());
            assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
            assertEquals(hours[i], at.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, at.get(Calendar.SECOND));
        }
    }

    @Test
    public void coinToastShowsItsTitleAndMessageInItsOwnView() {
        CoinToast.showToast(RuntimeEnvironment.getApplication(), "+20", "coins added");
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals("+20", ((TextView) toast.getView().findViewById(R.id.b04)).getText().toString());
        assertEquals("coins added", ((TextView) toast.getView().findViewById(R.id.atl)).getText().toString());
    }

    /** The walk history's back arrow goes through the click aspect into its own closure (BackClickInvoker), which closes the screen. */
    @Test
    public void walkHistoryBackArrowClosesTheScreenThroughItsClickClosure() {
        com.norbefen.money.cn.recording.ui.WalkHistoryActivity screen =
                Robolectric.buildActivity(com.norbefen.money.cn.recording.ui.WalkHistoryActivity.class).setup().get();
        screen.findViewById(com.norbefen.money.cn.R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anOldRendererClearingItselfLeavesTheNewerOneBound() {
        final List<Integer> shown = new ArrayList<>();
        BaseBinding<String> binding = new BaseBinding<String>() {
            public void onStart() { }
            public void onStop() { }
            public void onReload() { }
            protected String getData() { return "data"; }
        };
        class Recorder implements Renderer<String> {
            public void render(String data) { }
            public void setVisibility(int visibility) { shown.add(visibility); }
            public View createView(ViewGroup parent) { return null; }
        }
        Recorder old = new Recorder();
        binding.setRenderer(old);
        binding.setRenderer(new Recorder());
        binding.clearRenderer(old);
        binding.setVisibility(View.VISIBLE);
        assertEquals(1, shown.size());
    }

    @Test
    public void renamingADownloadCopiesItsFileUnderTheNewName() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rename");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.apk"))) {
            out.write("data".getBytes(StandardCharsets.UTF_8));
        }
        DownloadInfo info = new DownloadInfo.DownloadInfoBuilder(dir.getPath()).withName("a.apk").build();
        DownloadUtils.renameDownloadFile(info, "b.apk");
        assertEquals("data", new String(Files.readAllBytes(new File(dir, "b.apk").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void pausingAndCancellingAWorkerPauseAndCancelItsChunkDownload() throws Exception {
        final List<String> calls = new ArrayList<>();
        DownloadChunk chunk = new DownloadChunk.Builder(0).build();
        ChunkDownloader chunkDownload = new ChunkDownloader(new DownloadInfo.DownloadInfoBuilder().build(), null, chunk, null) {
            @Override
            public void pause() { calls.add("pause"); }

            @Override
            public void cancel() { calls.add("cancel"); }
        };
        DownloadWorker worker = new DownloadWorker(chunk, null, null);
        Field running = DownloadWorker.class.getDeclaredField("progressListener");
        running.setAccessible(true);
        running.set(worker, chunkDownload);
        worker.pause();
        worker.cancel();
        assertEquals(Arrays.asList("pause", "cancel"), calls);
    }

    @Test
    public void aFinishPostedToTheHandlerReachesTheListener() throws Exception {
        final List<Object> finished = new ArrayList<>();
        Callbacks.FinishCallback listener = new Callbacks.FinishCallback() {
            @Override
            public void onFinished(Events.FinishEvent event, Object context) { finished.add(context); }
        };
        EventDispatcher dispatcher = new EventDispatcher(listener, new Handler(Looper.getMainLooper()), "request");
        dispatcher.onFinished(new DefaultFinishEvent(200, "OK", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("request"), finished);
    }

    @Test
    public void aSecondRefreshListsEachDivertedExperimentOnce() throws Exception {
        final HashMap<String, ExpRecord> records = new HashMap<>();
        records.put("exp", new ExpRecord("exp", ExpState.JOIN_AND_SYNCED, ExpAttribute.LOCAL_DIVERT, "1", 0));
        ExpDao dao = new ExpDao(RuntimeEnvironment.getApplication(), null) {
            @Override
            HashMap<String, String> loadValues() { return new HashMap<>(); }

            @Override
            HashMap<String, ExpRecord> loadExperiments() { return new HashMap<>(records); }
        };
        ExperimentCache cache = new ExperimentCache();
        Field field = ExperimentCache.class.getDeclaredField("dao");
        field.setAccessible(true);
        field.set(cache, dao);
        cache.refresh();
        cache.refresh();
        assertEquals(Collections.singletonList("exp"), cache.getDivertNames());
    }

    @Test
    public void theForegroundNotificationCarriesTheChannel() {
        String channel = ForegroundNotifier.channelId;
        ForegroundNotifier.channelId = "push";
        ForegroundNotifier.foregroundPending = true;
        try {
            ForegroundHost service = Robolectric.buildService(ForegroundHost.class).create().get();
            ForegroundNotifier.startForeground(service);
            Notification shown = shadowOf(service).getLastForegroundNotification();
            assertEquals("push", shown.getChannelId());
        } finally {
            ForegroundNotifier.channelId = channel;
            ForegroundNotifier.foregroundPending = false;
        }
    }

    @Test
    public void withdrawingPersonalizedMaterialStoresTheNewChoice() throws Exception {
        Field context = MediationHub.class.getDeclaredField("appContext");
        context.setAccessible(true);
        Object old = context.get(null);
        context.set(null, RuntimeEnvironment.getApplication());
        try {
            MediationHub.setPersonalizedMaterial(true);
            MediationHub.setPersonalizedMaterial(false);
            assertEquals(0, MediationHub.prefStore.getInt(StringDecryptor.decode(""), -1));
        } finally {
            context.set(null, old);
        }
    }

    @Test
    public void aChannelStillWithoutATokenDoesNotHoldBackTheOthers() throws Exception {
        final List<String> reported = new ArrayList<>();
        class FixedToken implements PushChannel {
            final String token;
            FixedToken(String token) { this.token = token; }
            public String getToken() { return token; }
            public void initialize(Context context) { }
            public void setPushInfo(String key, String secret, PushCallback4 listener) { }
            public void start() { }
        }
        Map<Channel, PushChannel> channels = new LinkedHashMap<>();
        channels.put(Channel.MI_PUSH, new FixedToken(""));
        channels.put(Channel.HUAWEI, new FixedToken("token"));
        PushCallback4 listener = new PushCallback4() {
            public void onRegistered(Channel channel, String token) { }
            public void onTokenChanged(Channel channel, String token) { reported.add(channel + "=" + token); }
            public void onMessageArrived(Channel channel, String content) { }
            public void onNotificationClicked(Channel channel, String data) { }
        };
        Field active = PushTokenDispatcher.class.getDeclaredField("activeChannels");
        Field callback = PushTokenDispatcher.class.getDeclaredField("callback");
        active.setAccessible(true);
        callback.setAccessible(true);
        Object oldActive = active.get(null);
        Object oldCallback = callback.get(null);
        active.set(null, channels);
        callback.set(null, listener);
        try {
            Constructor<?> poll = Class.forName("app.telemetry.PushTokenDispatcher$1").getDeclaredConstructor();
            poll.setAccessible(true);
            ((TimerTask) poll.newInstance()).run();
        } finally {
            active.set(null, oldActive);
            callback.set(null, oldCallback);
        }
        assertEquals(Collections.singletonList("HUAWEI=token"), reported);
    }

    @Test
    public void pausingTheReportRewardDialogStopsItsAdSpinner() {
        Application app = RuntimeEnvironment.getApplication();
        ReportDialogHelper helper = new ReportDialogHelper(app, 1, 0, 0);
        Dialog dialog = helper.setupDialog(app, new Bundle(), null);
        dialog.setContentView(com.norbefen.money.cn.R.layout.dialog_daily_report_reward);
        helper.onResume();
        helper.onPause();
        assertNull(dialog.findViewById(com.norbefen.money.cn.R.id.img_ad_loading).getAnimation());
    }

    public static class ForegroundHost extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
