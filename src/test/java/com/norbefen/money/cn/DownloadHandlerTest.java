package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;

import app.telemetry.AppContextHolder;

/** Part O: the app downloader's action service, its installer, and the SDK's http service behind the chunk connection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadHandlerTest {

    /** Under hidden strings the service's actions are all one empty name: a named action matches none, and it stops itself. */
    @Test
    public void handlerServiceMatchesNoHiddenActionAndStops() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadHandlerService.class)
                .setAction("x");
        DownloadHandlerService service = Robolectric.buildService(DownloadHandlerService.class, intent).create().get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(intent, 0, 1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * The chunk connection goes through the SDK's http service, which sends its request headers under hidden names: the
     * empty header name makes the request malformed, the server refuses it (400), and a refused answer gives no chunk source.
     */
    @Test
    public void chunkSourceIsNoneForARefusedRequest() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        int[] served = new int[1];
        server.createContext("/", exchange -> {
            served[0]++;
            exchange.sendResponseHeaders(200, 0);
            exchange.close();
        });
        server.start();
        try {
            assertNull(AppContextHolder.createChunkSource(false, 0,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/a.apk", Collections.emptyList()));
            assertEquals(0, served[0]);
        } finally {
            server.stop(0);
        }
    }
}
