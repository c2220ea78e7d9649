package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.telemetry.JPushManager;
import cn.jiguang.action2.CoreEvents;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.api.ReportCallBack;
import cn.jiguang.cache.TagManager;
import cn.jiguang.connection.TcpSocketImpl;
import cn.jiguang.dispatch.ActionDispatcher;
import cn.jiguang.internal.JConstants;

/**
 * Part N (JPDISP): JPush core's action, cn.jiguang.dispatch.ActionDispatcher, which JCoreManager loads by name when
 * the app's JPushManager starts push, and the rules its actions rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartJPDISPTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void pushInitLoadsTheCoreActionAndAReportStopsForWantOfTheServersRegistration() throws Exception {
        Field started = JPushManager.class.getDeclaredField("initialized");
        started.setAccessible(true);
        started.set(null, false);
        JConstants.isCallInit.set(false);
        JPushManager.init(app(), true);

        Field action = JCoreManager.class.getDeclaredField("action");
        action.setAccessible(true);
        assertTrue(action.get(null) instanceof ActionDispatcher);

        // a report (action 15, as the push SDK's message cache sends one) needs the uid that only the
        // registration with JPush's server gives: none here, so it ends at once with -1
        final AtomicInteger result = new AtomicInteger(1);
        JCoreManager.onEvent(app(), "", 15, null, null, new JSONObject().put("k", "v"), new ReportCallBack() {
            @Override
            public void onFinish(int code) {
                result.set(code);
            }
        });
        assertEquals(-1, result.get());
    }

    @Test
    public void theServersClockOffsetIsKeptAndAppliedToLocalTimes() {
        long now = System.currentTimeMillis();
        CoreEvents.reportDuration(app(), now + 100_000L);
        Object seconds = JCoreManager.onEvent(app(), "", 19, null, null, now);
        long expected = (now + 100_000L) / 1000;
        assertTrue(String.valueOf(seconds), Math.abs((Long) seconds - expected) <= 1);
    }

    @Test
    public void aTagConfigWithoutATagListIsStoredWithoutFailing() {
        TagManager.getInstance().storeConfig(app(), new JSONObject());
    }

    @Test
    public void aPacketLargerThanTheSendBufferReachesThePeerWhole() throws Exception {
        final int size = 1 << 25;
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            TcpSocketImpl socket = new TcpSocketImpl(size + 1, 0);
            assertEquals(0, socket.connect("127.0.0.1", server.getLocalPort()));
            final Socket peer = server.accept();
            FutureTask<Long> reading = new FutureTask<>(() -> {
                long count = 0;
                byte[] chunk = new byte[65536];
                InputStream in = peer.getInputStream();
                for (int n; (n = in.read(chunk)) > 0; ) {
                    count += n;
                }
                return count;
            });
            new Thread(reading).start();
            assertEquals(0, socket.send(new byte[size]));
            socket.close();
            assertEquals(size, reading.get(60, TimeUnit.SECONDS).longValue());
            peer.close();
        }
    }
}
