package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.daltedex.ads.naga.internal.NetworkMonitor;
import com.daltedex.lamech.push.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import bbab.daemon.LamechPushService;

/**
 * Part M: the maker's SDKs' components that came in after the start cycle (the lamech push service, the naga ad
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

    /** How long after now the main thread's next task is due. */
    private static Duration nextDelay() {
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis());
    }
}
