package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;
import com.ss.android.socialbase.downloader.downloader.IndependentProcessDownloadService;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.impls.RetryJobSchedulerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.time.Duration;

import app.telemetry.AppContextHolder;
import app.telemetry.DownloadBuilder2;
import app.telemetry.IndependentServiceConnection;
import app.telemetry.RetryScheduler;

/** Pangle downloader's retry job (part O) and the handler of its download process (part E). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartRetryTest {

    /**
     * A task that failed for want of space is tracked for a retry (a coming-forward asks for a check); the retry job
     * of its id has the scheduler look it up, and a task the cache no longer holds is tracked no more.
     */
    @Test
    public void retryJobDropsATaskTheCacheNoLongerHolds() throws Exception {
        RetryJobSchedulerService service = Robolectric.buildService(RetryJobSchedulerService.class).create().get();
        DownloadInfo info = new DownloadInfo.DownloadInfoBuilder().withUrl("http://localhost/a.apk")
                .withRedirectUrl("").build();
        info.setStatusCode(-1);
        info.setError(new DownloadException(1006, "no space"));
        RetryScheduler scheduler = RetryScheduler.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
        scheduler.onTaskStart(info);
        Duration retryAt = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        assertTrue(retryAt.compareTo(Duration.ZERO) > 0);

        assertFalse(service.onStartJob(jobParameters(info.getDownloadId())));
        AppContextHolder.getIoExecutor().submit(() -> { }).get();
        scheduler.onForeground();
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().equals(retryAt));
    }

    /**
     * The download process's service hands out its handler's AIDL service; a handler with no connection keeps a task
     * and starts that service, and once connected it runs.
     */
    @Test
    public void independentHandlerPendsTasksUntilTheDownloadProcessIsBound() {
        IndependentProcessDownloadService service = Robolectric.buildService(IndependentProcessDownloadService.class)
                .create().get();
        IBinder binder = service.onBind(new Intent());

        IndependentServiceConnection handler = new IndependentServiceConnection();
        handler.initConfig(new DownloadBuilder2(new DownloadInfo.DownloadInfoBuilder().withUrl("http://localhost/b.apk").build()));
        Intent started = shadowOf((Application) AppContextHolder.getAppContext()).getNextStartedService();
        assertEquals(IndependentProcessDownloadService.class.getName(), started.getComponent().getClassName());
        assertFalse(handler.isRunning());
        handler.onServiceConnected(started.getComponent(), binder);
        assertTrue(handler.isRunning());
    }

    /** JobParameters has no public constructor: the fullest one, with the job's id as its first int. */
    private static JobParameters jobParameters(int jobId) throws Exception {
        Constructor<?> fullest = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (fullest == null || c.getParameterCount() > fullest.getParameterCount()) {
                fullest = c;
            }
        }
        Class<?>[] types = fullest.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean idSet = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = idSet ? 0 : jobId;
                idSet = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            }
        }
        fullest.setAccessible(true);
        return (JobParameters) fullest.newInstance(args);
    }
}
