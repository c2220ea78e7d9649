package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.daltedex.ads.naga.AppDownloadListener;
import com.daltedex.ads.naga.internal.ActionReceiver;
import com.daltedex.ads.naga.internal.AdContext;
import com.daltedex.ads.naga.internal.AdError2;
import com.daltedex.ads.naga.internal.AdEventTracker;
import com.daltedex.ads.naga.internal.AdFileResult;
import com.daltedex.ads.naga.internal.AdUtils;
import com.daltedex.ads.naga.internal.AdMode;
import com.daltedex.ads.naga.internal.AdSource2;
import com.daltedex.ads.naga.internal.WorkerManager;
import com.daltedex.ads.naga.internal.AppDownloadManager;
import com.daltedex.ads.naga.internal.DownloadCompleteReceiver;
import com.daltedex.ads.naga.internal.AdTask;
import com.daltedex.ads.naga.internal.DownloadManager2;
import com.daltedex.ads.naga.internal.DownloadStatus;
import com.daltedex.ads.naga.internal.DownloadTask2;
import com.daltedex.ads.naga.internal.NetworkMonitor;
import com.daltedex.ads.naga.internal.AdData3;
import com.daltedex.ads.naga.internal.AdInfo;
import com.daltedex.ads.naga.internal.ListenerHolder;
import com.daltedex.ads.naga.internal.ReportTask;
import com.daltedex.ads.naga.internal.RewardNotifier;
import com.daltedex.ads.naga.RewardedVideoAd;
import com.daltedex.ads.naga.InterstitialAd;
import com.daltedex.ads.naga.internal.AdStyle;
import com.daltedex.ads.naga.internal.RewardVideoView;
import com.daltedex.ads.naga.internal.RewardedVideoAdImpl;
import com.daltedex.ads.naga.internal.VideoData;
import com.daltedex.ads.naga.internal.VideoMeta;
import com.daltedex.ads.naga.internal.VideoSlot;
import com.daltedex.ads.naga.NagaAdSlot;
import com.daltedex.ads.naga.internal.InterstitialAdImpl;
import com.daltedex.lamech.push.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import bbab.daemon.DeepLinkActivity;
import bbab.daemon.InterstitialAdActivity;
import bbab.daemon.LamechPushService;
import bbab.daemon.RewardVideoActivity;

/**
 * Part M: the maker's SDKs' components outside the start cycle (the lamech push service, the naga ad
 * SDK's receivers). They run under a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartMTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void lamechPushServiceSticksAndItsBinderHasNoEventsBeforeAnyPushArrives() throws Exception {
        ServiceController<LamechPushService> controller = Robolectric.buildService(LamechPushService.class).create();
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(new Intent(), 0, 1));
        IBinder binder = controller.get().onBind(new Intent());
        PushService push = (PushService) binder;
        push.start();
        push.bindAlias("type", "payload");
        assertTrue(push.getEvents().isEmpty());
        controller.destroy();
    }

    @Test
    public void networkMonitorRunsItsTaskAtOnceOnANetworkAndChecksAgainInEightSecondsWithout() {
        Intent change = new Intent("change").setClassName(app(), NetworkMonitor.class.getName());
        assertEquals(1, app().getPackageManager().queryBroadcastReceivers(change, 0).size());

        new NetworkMonitor().onReceive(app(), change);
        assertEquals(Duration.ZERO, nextDelay());
        shadowOf(Looper.getMainLooper()).idle();

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        new NetworkMonitor().onReceive(app(), change);
        assertEquals(Duration.ofSeconds(8), nextDelay());
    }

    @Test
    public void actionReceiverIsDeclaredAndRegistersItselfButLeavesDownloadsAloneForAnUnknownAction() {
        Intent pause = new Intent("pause").setClassName(app(), ActionReceiver.class.getName());
        assertEquals(1, app().getPackageManager().queryBroadcastReceivers(pause, 0).size());
        ActionReceiver.register(app());
        boolean registered = false;
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers()) {
            registered |= w.broadcastReceiver instanceof ActionReceiver;
        }
        assertTrue(registered);
        DownloadManager2.instance = null;
        new ActionReceiver().onReceive(app(), pause.putExtra("", "0"));
        assertNull(DownloadManager2.instance);
    }

    @Test
    public void aPausedDownloadStopsItsWorkerAndResumesOnAToggleWithANewOne() {
        DownloadManager2 manager = DownloadManager2.getInstance(app());
        AdTask task = new AdTask();
        task.url = "http://localhost/app.apk";
        task.fileName = "app.apk";
        manager.start(task);
        String id = manager.downloads.keyAt(manager.downloads.size() - 1);
        DownloadStatus status = manager.findTask(id);
        DownloadTask2 first = status.worker;

        manager.pause(id);
        assertEquals(DownloadStatus.State.PAUSED, status.state);
        assertTrue(first.canceled);
        assertNull(status.worker);

        manager.toggle(id);
        assertEquals(DownloadStatus.State.RUNNING, status.state);
        assertNotSame(first, status.worker);
        assertEquals(task, manager.getTask(id));
    }

    /** The completion broadcast: the receiver first logs its extras, and UrlUtil, which writes them, reads a system
     *  property by a hidden name, empty in this commit; so receiving stops there. */
    @Test
    public void downloadCompleteReceiverIsDeclaredAndStopsAtItsHiddenLogSetting() {
        Intent complete = new Intent("").setClassName(app(), DownloadCompleteReceiver.class.getName());
        assertEquals(1, app().getPackageManager().queryBroadcastReceivers(complete, 0).size());
        assertThrows(ExceptionInInitializerError.class,
                () -> new DownloadCompleteReceiver().onReceive(app(), complete.putExtra("", 7L)));
    }

    @Test
    public void aFinishedSystemDownloadThatCannotBeQueriedFailsItsListenersAndIsForgotten() {
        AppDownloadManager manager = AppDownloadManager.getInstance(app());
        AdTask task = new AdTask();
        task.url = "http://localhost/game.apk";
        task.fileName = "game.apk";
        final List<String> calls = new ArrayList<>();
        manager.notifyListener(task.url, new AppDownloadListener() {
            @Override
            public void onIdle() {
                calls.add("idle");
            }

            @Override
            public void onDownloadActive(long downloadedBytes, long totalBytes, String path) {
                calls.add("active");
            }

            @Override
            public void onDownloadPaused(long downloadedBytes, long totalBytes, String path) {
                calls.add("paused");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String path) {
                calls.add("finished");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currentBytes, String path) {
                calls.add("failed");
            }

            @Override
            public void onInstalled(String url, String packageName) {
                calls.add("installed");
            }
        });
        // the id the system download manager gave when the download started
        manager.notifyStarted("7", task, null, new File(app().getCacheDir(), task.fileName));
        assertTrue(manager.isPending("7"));

        // the download manager's service name is hidden, so the query cannot reach it
        DownloadCompleteReceiver.DownloadQueryTask query = new DownloadCompleteReceiver.DownloadQueryTask(7L, app());
        query.onPostExecute(query.doInBackground());
        assertEquals("failed", calls.get(calls.size() - 1));
        assertFalse(manager.isPending("7"));
    }

    /** Under the hidden extra keys every extra of the deep link's intent shares one name, so the link itself is
     *  gone and a fresh start stops at its null check; back from the app (restored), the activity hands its
     *  result to the worker manager of mode 0 and closes. */
    @Test
    public void deepLinkActivityStopsWithoutItsLinkAndOnReturnReportsTheAppMissing() {
        DeepLinkActivity.start(Uri.parse("market://details?id=com.example.game"), "com.example.game", app(),
                AdMode.NORMAL, true);
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(DeepLinkActivity.class.getName(), started.getComponent().getClassName());
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(DeepLinkActivity.class, started).create());

        Bundle saved = new Bundle();
        saved.putBoolean("", false);
        ActivityController<DeepLinkActivity> controller = Robolectric.buildActivity(DeepLinkActivity.class, started)
                .create(saved).start().resume();
        AdFileResult result = WorkerManager.getInstance(app()).results.get(null);
        assertFalse(result.installed);
        assertEquals(AdSource2.UNAVAILABLE, result.source);
        assertTrue(result.detail);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theAdTrackerReportsAFailedAdOnlyForTheSdksOwnErrorCodes() {
        AdContext ad = new AdContext();
        ad.id = "ad-1";
        int before = AdUtils.sentEvents.size();
        AdEventTracker.getInstance().reportRequestResult(100, new AdError2(3, "no network"), ad);
        assertEquals(before, AdUtils.sentEvents.size());
        AdEventTracker.getInstance().reportRequestResult(100, AdError2.INVALID_AD, ad);
        assertEquals(before + 1, AdUtils.sentEvents.size());
        assertEquals("100", AdUtils.sentEvents.get(before)[0]);
    }

    @Test
    public void aRewardIsNotGrantedWhenItsCheckFailsAndIsToldOnlyOnTheFirstTry() {
        List<String> told = new ArrayList<>();
        ListenerHolder holder = new ListenerHolder();
        holder.adListener = new RewardedVideoAd.AdListener() {
            @Override public void onAdRewarded(boolean rewarded, String adId, int code) { told.add(rewarded + " " + adId + " " + code); }
            @Override public void onAdClicked() { }
            @Override public void onAdExposed() { }
            @Override public void onVideoComplete() { }
            @Override public void onVideoError() { }
            @Override public void onAdDismiss() { }
        };
        RewardNotifier notifier = new RewardNotifier(app(), holder);
        notifier.adId = "coins";
        notifier.code = 30;
        AdContext ad = new AdContext();
        ad.data = new AdData3();
        ad.data.info = new AdInfo();
        new ReportTask(notifier, ad, 1L).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("false coins 30"), told);

        ad.data.info.retryCount = 1;
        new ReportTask(notifier, ad, 2L).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, told.size());
    }

    /** How long after now the main thread's next task is due. */
    private static Duration nextDelay() {
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis());
    }

    private static InterstitialAdImpl interstitial(AdContext ad, final List<String> calls) {
        InterstitialAdImpl impl = new InterstitialAdImpl(ad);
        impl.setAdListener(new InterstitialAd.AdListener() {
            @Override
            public void onAdExposed() {
                calls.add("exposed");
            }

            @Override
            public void onAdClick() {
                calls.add("click");
            }

            @Override
            public void onAdDismiss() {
                calls.add("dismiss");
            }
        });
        // the SDK's loader, in no file, ties the ad to its listener holder
        ad.listener = impl.listenerHolder;
        return impl;
    }

    private static InterstitialAdActivity showInterstitial(InterstitialAdImpl impl) {
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        impl.show(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(InterstitialAdActivity.class, next).setup().get();
    }

    @Test
    public void interstitialShowsItsAdViewAndHoldsBackUntilTheAdAllowsClosing() {
        AdContext ad = new AdContext();
        ad.data = new AdData3();
        ad.data.style = new AdStyle();
        ad.data.info = new AdInfo();
        List<String> calls = new ArrayList<>();
        InterstitialAdActivity activity = showInterstitial(interstitial(ad, calls));

        assertEquals(ad.data, activity.adView.adData);
        assertEquals(activity, ad.listener);
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());

        activity.enableClose(true);
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
        assertEquals("dismiss", calls.get(calls.size() - 1));
    }

    @Test
    public void interstitialWithoutAdDataClosesAtOnce() {
        List<String> calls = new ArrayList<>();
        InterstitialAdActivity activity = showInterstitial(interstitial(new AdContext(), calls));
        assertTrue(activity.isFinishing());
        assertNull(activity.adView);
    }
    /** A video ad as the SDK's loader (in no file) leaves it: its cover, video and reward, tied to its listener holder. */
    private static RewardVideoActivity showRewardVideo(AdContext ad, final List<String> told) {
        ad.data = new AdData3();
        ad.data.info = new AdInfo();
        ad.data.info.meta = new VideoMeta();
        ad.data.info.meta.slot = new VideoSlot();
        ad.data.info.meta.slot.url = "http://localhost/cover.png";
        ad.data.info.data = new VideoData();
        ad.data.info.data.url = "http://localhost/video.mp4";
        ad.data.info.rewardAmount = 5;
        ad.data.info.rewardName = "ad";
        RewardedVideoAdImpl impl = new RewardedVideoAdImpl(ad);
        impl.setAdListener(new RewardedVideoAd.AdListener() {
            @Override public void onAdRewarded(boolean rewarded, String adId, int code) { told.add(rewarded + " " + adId + " " + code); }
            @Override public void onAdClicked() { told.add("click"); }
            @Override public void onAdExposed() { }
            @Override public void onVideoComplete() { told.add("complete"); }
            @Override public void onVideoError() { }
            @Override public void onAdDismiss() { told.add("dismiss"); }
        });
        ad.listener = impl.listenerHolder;
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        impl.show(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(RewardVideoActivity.class, next).setup().get();
    }

    /** Ends the shown video and waits for what the reward check tells the app. */
    private static void endVideo(RewardVideoActivity activity, List<String> told, int expected) throws InterruptedException {
        ((RewardVideoView) activity.adView).videoView.listener.onVideoComplete();
        for (int i = 0; i < 100 && told.size() < expected; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void rewardVideoHoldsBackUntilTheVideoEndsThenChecksTheSlotsRewardWhichNoServerGrants() throws Exception {
        AdContext ad = new AdContext();
        ad.slot = new NagaAdSlot.Builder().rewardAmount(30).rewardName("coins").build();
        List<String> told = new ArrayList<>();
        RewardVideoActivity activity = showRewardVideo(ad, told);

        assertEquals(activity, activity.adView.listener);
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());

        endVideo(activity, told, 2);
        assertEquals(List.of("complete", "false coins 30"), told);
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
        assertEquals("dismiss", told.get(2));
    }

    @Test
    public void aRetriedRewardVideoGrantsTheAdsOwnRewardAtOnceAndIsNotToldTheCheckAgain() throws Exception {
        List<String> told = new ArrayList<>();
        AdContext ad = new AdContext();
        RewardVideoActivity activity = showRewardVideo(ad, told);
        ad.data.info.retryCount = 1;

        endVideo(activity, told, 3);
        assertEquals(List.of("complete", "true ad 5"), told);
    }
}
