package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;
import com.ss.android.socialbase.downloader.downloader.DownloadService;
import com.ss.android.socialbase.downloader.downloader.IndependentProcessDownloadService;
import com.ss.android.socialbase.downloader.downloader.SqlDownloadCacheService;
import com.ss.android.socialbase.downloader.impls.DownloadHandleService;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ExecutorService;

import app.telemetry.AppContextHolder;
import app.telemetry.DownloadNotificationReceiver;
import app.telemetry.IDownloadService;
import app.telemetry.StringDecryptor;

/** Part O: Pangle's downloader (com.ss) and its services and screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartOTest {

    /** Under hidden strings the unknown-source prompt finds no string of its texts: it shows no dialog and closes. */
    @Test
    public void jumpUnknownSourceClosesWithoutItsTexts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpUnknownSourceActivity.class)
                .putExtra(StringDecryptor.decode(""), "{}");
        JumpUnknownSourceActivity activity = Robolectric.buildActivity(JumpUnknownSourceActivity.class, intent)
                .setup().get();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The download service hands its life to the SDK's service host: bound, started, and let go when it ends. */
    @Test
    public void downloadServiceRunsItsHost() {
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class).create();
        assertNotNull(controller.get().onBind(new Intent()));
        assertEquals(Service.START_REDELIVER_INTENT, controller.get().onStartCommand(new Intent(), 0, 1));
        assertTrue(AppContextHolder.getServiceHost().isRunning());
        controller.destroy();
        assertFalse(AppContextHolder.getServiceHost().isRunning());
    }

    /** Under hidden strings the handle service's actions are all one empty name: a named action matches none and the pools stay up. */
    @Test
    public void downloadHandleServiceMatchesNoHiddenAction() {
        ExecutorService pool = AppContextHolder.getExecutor();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadHandleService.class)
                .setAction("shutdown").putExtra(StringDecryptor.decode(""), 7);
        DownloadHandleService service = Robolectric.buildService(DownloadHandleService.class, intent).create().get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(intent, 0, 1));
        assertFalse(pool.isShutdown());
    }

    /** The download process's service runs on a host of its own, apart from the main process's one. */
    @Test
    public void independentServiceRunsItsOwnHost() {
        IndependentProcessDownloadService service = Robolectric.buildService(IndependentProcessDownloadService.class)
                .create().startCommand(0, 1).get();
        assertNotNull(service);
        assertTrue(AppContextHolder.getIndependentServiceHost().isRunning());
        assertTrue(AppContextHolder.getIndependentServiceHost() != AppContextHolder.getServiceHost());
    }

    /** The cache service is started by its own bind call and hands out the downloader's SQL cache as its binder. */
    @Test
    public void sqlCacheServiceBindsTheDownloadCache() {
        Application app = RuntimeEnvironment.getApplication();
        SqlDownloadCacheService.bindCacheService(app, null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SqlDownloadCacheService.class.getName(), started.getComponent().getClassName());
        IBinder binder = Robolectric.buildService(SqlDownloadCacheService.class, started).create().get().onBind(started);
        assertSame(AppContextHolder.getDownloadDao(), IDownloadService.Stub.asInterface(binder));
    }

    /** With no task of the id in the download cache, the delete prompt shows nothing and closes. */
    @Test
    public void deletePromptClosesWithoutItsTask() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadTaskDeleteActivity.class)
                .putExtra(StringDecryptor.decode(""), 12);
        DownloadTaskDeleteActivity activity = Robolectric.buildActivity(DownloadTaskDeleteActivity.class, intent)
                .setup().get();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Under hidden strings the receiver's actions match no named action: it starts no service; the service itself takes a named action on its worker thread and asks not to be restarted. */
    @Test
    public void notificationReceiverMatchesNoHiddenAction() {
        Application app = RuntimeEnvironment.getApplication();
        new DownloadNotificationReceiver().onReceive(app, new Intent("android.intent.action.MEDIA_MOUNTED"));
        assertNull(shadowOf(app).getNextStartedService());
        Intent intent = new Intent(app, DownloadNotificationService.class).setAction("android.intent.action.MEDIA_MOUNTED");
        DownloadNotificationService service = Robolectric.buildService(DownloadNotificationService.class, intent)
                .create().get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(intent, 0, 1));
    }
}
